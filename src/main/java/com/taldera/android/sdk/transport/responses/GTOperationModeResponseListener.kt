package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.session.properties.Properties

/**
 * onError only delegates to the default from GTErrorListener.
 */
interface GTOperationModeResponseListener : GTErrorListener {
    override fun onError(error: GTError) {
        super.onError(error)
    }

    /**
     * When the state of the called method is successfully updated, the result of the call will be returned here.
     *
     * @param operationMode new operation mode
     */
    fun onResponse(operationMode: Properties.GTOperationMode)
}
