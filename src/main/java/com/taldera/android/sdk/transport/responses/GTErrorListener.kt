package com.taldera.android.sdk.transport.responses

/**
 * Listener that can be passed in to get possible taldeRa errors only.
 */
interface GTErrorListener {

    /**
     * Called when an error comes back from a command
     *
     * @param error The [GTError] coming back from the various commands
     */
    fun onError(error: GTError) {}
}
