package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.frequency.GTFrequencyChannel

/**
 * Listener used to get the List of [GTFrequencyChannel]s from the taldeRa devices.
 */
interface GTFrequencyChannelResponseListener : GTErrorListener {

    /**
     * Called when a [List] of [GTFrequencyChannel] comes in from the server.
     *
     * @param frequencyChannels The [List] of [GTFrequencyChannel] in response to the request
     */
    fun onResponse(frequencyChannels: List<GTFrequencyChannel>)

}
