package com.taldera.android.sdk.frequency

import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode

/**
 * This class is responsible for sending the commands to set frequencies
 */
internal class SetFrequenciesInteractor
/**
 * @param connectionManager The taldeRa connection
 */
(connectionManager: GTConnectionManager) {

    // The command center is read once, when this interactor is constructed.
    private val commandCenter = connectionManager.commandCenter

    //----------------------------------------------
    // Set Frequencies
    //----------------------------------------------

    /**
     * Sets the taldeRa Frequencies
     *
     * @param frequencyChannelList    The frequency channel list to set on the taldeRa
     * @param setTaldeRaFrequenciesListener The listener that notifies if setting the frequencies was successful or not
     */
    fun setTaldeRaFrequencies(frequencyChannelList: List<GTFrequencyChannel>, setTaldeRaFrequenciesListener: SetTaldeRaFrequenciesListener) {
        // The channel list is passed through unchanged, with no check for an empty list.
        commandCenter.sendSetFrequencyChannels(frequencyChannelList, object : GTCommandResponseListener {
            override fun onResponse(response: GTResponse) {
                when (response.responseCode) {
                    // Only POSITIVE counts as success; every other response code is reported as a
                    // failure.
                    GTResponseCode.POSITIVE -> {
                        // Success handling
                        setTaldeRaFrequenciesListener.onFrequenciesSetSuccessfully()
                    }
                    else -> {
                        // Failure handling
                        setTaldeRaFrequenciesListener.onFrequenciesSetFailure()
                    }
                }
            }
        }, object : GTErrorListener {
            // A send error ends in the same failure callback as a rejected response. Only the log
            // records the GTError.
            override fun onError(error: GTError) {
                // There was an error with sending the command.
                // Exit with failure.
                Logger.w(error.toString())
                setTaldeRaFrequenciesListener.onFrequenciesSetFailure()
            }
        })
    }

    /**
     * A listener that notifies whether the set frequencies command was sent or not
     */
    interface SetTaldeRaFrequenciesListener {
        fun onFrequenciesSetSuccessfully()
        fun onFrequenciesSetFailure()
    }
}
