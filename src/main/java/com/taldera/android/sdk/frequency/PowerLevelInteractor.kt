package com.taldera.android.sdk.frequency

import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode

/**
 * This class is responsible for sending the commands relating to power and bandwidth to the taldeRa
 */
internal class PowerLevelInteractor(private val connectionManager: GTConnectionManager) {

    /**
     * The command center is read once, when this interactor is constructed.
     */
    private val commandCenter = connectionManager.commandCenter

    //----------------------------------------------
    // Set Power
    //----------------------------------------------

    fun setPowerAndBandwidthLevel(powerLevel: GTPowerLevel, bandwidth: GTBandwidth, powerLevelListener: PowerLevelInteractor.PowerLevelListener) {
        // Power level and bandwidth are sent in one command. This call takes bandwidth before
        // power level, the reverse of this method's parameters.
        commandCenter.sendSetBandwidthAndPowerLevel(bandwidth, powerLevel, object : GTCommandResponseListener {
            override fun onResponse(response: GTResponse) {
                when (response.responseCode) {
                    // Only POSITIVE counts as success; every other response code is reported as a
                    // failure.
                    GTResponseCode.POSITIVE -> {
                        Logger.d("Successfully set power level")
                        powerLevelListener.onSetPowerSuccess()
                    }
                    else -> {
                        Logger.w("Failed to set power level")
                        powerLevelListener.onSetPowerFailure()
                    }
                }
            }
        }, object : GTErrorListener {
            // A send error reports the same failure as a non-positive response, so the listener
            // cannot tell them apart.
            override fun onError(error: GTError) {
                // There was an error with sending the command.
                // Exit with failure.
                Logger.w(error.toString())
                powerLevelListener.onSetPowerFailure()
            }
        })
    }

    /**
     * A listener that notifies whether the power level was set successfully
     */
    interface PowerLevelListener {
        fun onSetPowerSuccess()
        fun onSetPowerFailure()
    }
}
