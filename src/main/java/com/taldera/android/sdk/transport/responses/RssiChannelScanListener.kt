package com.taldera.android.sdk.transport.responses

/**
 * Failures come either through onError or as a raw GTResponse through onRetrievalFailure.
 */
interface RssiChannelScanListener : GTErrorListener {
    /**
     * When data is successfully received from the device, the result of the call will be returned here.
     *
     * @param rssiScanResult data
     */
    fun onRssiResultRetrieved(rssiScanResult: RssiScanResult)

    /**
     * If there are problems when receiving data from the device, the result of the call will be returned here.
     *
     * @param response error
     */
    fun onRetrievalFailure(response: GTResponse)

    override fun onError(error: GTError) {
        super.onError(error)
    }
}
