package com.taldera.android.sdk.transport.responses

/**
 * onError only delegates to the default from GTErrorListener.
 */
interface GTSystemInfoResponseListener : GTErrorListener {
    override fun onError(error: GTError) {
        super.onError(error)
    }

    /**
     * When data is successfully received from the device, the result of the call will be returned here.
     *
     * @param systemInfoResponseData data parsed to the SystemInfoResponseData object
     */
    fun onResponse(systemInfoResponseData: SystemInfoResponseData)
}
