package com.taldera.android.sdk.transport.responses

/**
 * Listener that can be passed in to get the taldeRa command response.
 */
fun interface GTCommandResponseListener {

    /**
     * Called with the taldeRa response from the various commands one might send to the taldeRa
     *
     * @param response The [GTResponse] returned from the various commands
     */
    fun onResponse(response: GTResponse)
}
