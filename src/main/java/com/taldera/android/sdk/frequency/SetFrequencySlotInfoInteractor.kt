package com.taldera.android.sdk.frequency

import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTConnectionManager

/**
 * This class manages the setting of a [FrequencySlot] on the taldeRa. A [FrequencySlot] contains the maximum
 * power level for that slot, the deviation used to pick the bandwidth, and the frequencies that are
 * contained in the slot.
 */
internal class SetFrequencySlotInfoInteractor(var connectionManager: GTConnectionManager) {

    /**
     * Anything other than IDLE means a run is in progress, and new requests are rejected.
     */
    private var state: InteractorState = InteractorState.IDLE
    private var frequencySlot: FrequencySlot? = null
    private var listener: SetFrequencySlotInfoListener? = null
    private val powerLevelInteractor = PowerLevelInteractor(connectionManager)
    private val frequenciesInteractor = SetFrequenciesInteractor(connectionManager)

    /**
     * @param frequencySlot  The frequency slot to set on the taldeRa.
     * @param setFrequencySlotInfoListener    The listener to notify of success or failure.
     */
    fun setFrequencySlotInfoOnTaldera(frequencySlot: FrequencySlot, setFrequencySlotInfoListener: SetFrequencySlotInfoListener) {
        // These are stored only when idle. A call rejected as non-idle leaves the slot and
        // listener that the running sequence reads in its remaining steps.
        if (state == InteractorState.IDLE) {
            this.frequencySlot = frequencySlot
            listener = setFrequencySlotInfoListener
            runNextState()
        } else {
            Logger.w("Attempted to set slot info while in non idle state")
            // The run in progress keeps its state; only this caller gets the error.
            setFrequencySlotInfoListener.onInfoStateChanged(SetInfoState.NON_IDLE_STATE_ERROR)
        }
    }

    /**
     * If there's ever an error, then we'll reset back to IDLE
     */
    private fun resetToIdleAfterError() {
        Logger.w("Moving to idle after error occurred")
        // Callers notify the listener before this reset. A retry made from inside that error
        // callback therefore still sees a non-idle state and is rejected.
        state = InteractorState.IDLE
    }

    /**
     * This is the main method that handles the state of this class.
     */
    private fun runNextState() {

        // Each branch sets the next state before doing its work, then calls back in to advance.
        // The steps run IDLE, CHECKING_CONNECTION, SETTING_POWER_LEVEL, SETTING_FREQUENCIES,
        // COMPLETED, then IDLE again.
        when (state) {
            InteractorState.IDLE -> {
                // The state is set first so that the recursive call below runs the
                // CHECKING_CONNECTION branch.
                state = InteractorState.CHECKING_CONNECTION
                Logger.d("Checking taldeRa connection")
                if (connectionManager.isConnected) {
                    Logger.d("We are connected to the taldeRa")
                    runNextState()
                } else {
                    Logger.w("Not connected failure")
                    listener!!.onInfoStateChanged(SetInfoState.NOT_CONNECTED_ERROR)
                    resetToIdleAfterError()
                }
            }
            InteractorState.CHECKING_CONNECTION -> {
                // The state advances before the asynchronous send. Requests made while waiting for
                // the response are rejected as non-idle.
                state = InteractorState.SETTING_POWER_LEVEL
                Logger.d("Attempting to set the power level")
                // Exact double match on watts: maxPowerWatts must be exactly 0.5, 1.0, 2.0, 4.0 or
                // 5.0.
                val powerLevel = GTPowerLevel.values().firstOrNull { it.watts == frequencySlot!!.maxPowerWatts }

                val bandwidth = GTBandwidth.values().firstOrNull { it.getValue() == frequencySlot!!.deviation }

                // If no power level matches, no command is sent; the error is reported and the
                // interactor returns to IDLE.
                if (powerLevel == null) {
                    Logger.e("Unable to find selected power level")
                    listener!!.onInfoStateChanged(SetInfoState.SET_POWER_LEVEL_ERROR)
                    resetToIdleAfterError()
                    return
                }
                if (bandwidth == null) {
                    Logger.e("Unable to find selected bandwidth")
                    listener!!.onInfoStateChanged(SetInfoState.SET_BANDWIDTH_BITRATE_ERROR)
                    resetToIdleAfterError()
                    return
                }
                powerLevelInteractor.setPowerAndBandwidthLevel(powerLevel, bandwidth!!, object : PowerLevelInteractor.PowerLevelListener {
                    override fun onSetPowerSuccess() {
                        Logger.d("Successfully set the power level")
                        listener!!.onInfoStateChanged(SetInfoState.SET_POWER_LEVEL_SUCCESS)
                        // The state is SETTING_POWER_LEVEL at this point, so this call moves on to
                        // setting frequencies.
                        runNextState()
                    }

                    override fun onSetPowerFailure() {
                        Logger.w("Failed to set the power level")
                        listener!!.onInfoStateChanged(SetInfoState.SET_POWER_LEVEL_ERROR)
                        resetToIdleAfterError()
                    }
                })
            }
            InteractorState.SETTING_POWER_LEVEL -> {
                state = InteractorState.SETTING_FREQUENCIES
                Logger.d("Attempting to set the frequencies")
                frequenciesInteractor.setTaldeRaFrequencies(frequencySlot!!.frequencyChannels, object : SetFrequenciesInteractor.SetTaldeRaFrequenciesListener {
                    override fun onFrequenciesSetSuccessfully() {
                        Logger.d("Successfully set frequencies")
                        listener!!.onInfoStateChanged(SetInfoState.SET_FREQUENCIES_SUCCESS)
                        runNextState()
                    }

                    override fun onFrequenciesSetFailure() {
                        Logger.w("Failed to set frequencies")
                        listener!!.onInfoStateChanged(SetInfoState.SET_FREQUENCIES_ERROR)
                        resetToIdleAfterError()
                    }
                })
            }
            // SET_ALL_SUCCESS is delivered while the state is still COMPLETED. A new request made
            // from inside that callback is rejected as non-idle.
            InteractorState.SETTING_FREQUENCIES -> {
                state = InteractorState.COMPLETED
                Logger.d("Completed successfully")
                listener!!.onInfoStateChanged(SetInfoState.SET_ALL_SUCCESS)
                runNextState()
            }
            // Returning to IDLE allows the next setFrequencySlotInfoOnTaldera call to start a new
            // sequence.
            InteractorState.COMPLETED -> state = InteractorState.IDLE
            else -> {
                // do nothing
            }
        }
    }

    /**
     * States for SetFrequencySlotInfoInteractor class
     */
    internal enum class InteractorState {
        IDLE,
        CHECKING_CONNECTION,
        SETTING_POWER_LEVEL,
        SETTING_BANDWIDTH_AND_BITRATE,
        SETTING_FREQUENCIES,
        COMPLETED
    }

    /**
     * The different error/success states the interactor can be in
     */
    enum class SetInfoState {
        IDLE,
        NON_IDLE_STATE_ERROR,
        NOT_CONNECTED_ERROR,
        SET_POWER_LEVEL_SUCCESS,
        SET_POWER_LEVEL_ERROR,
        SET_BANDWIDTH_BITRATE_SUCCESS,
        SET_BANDWIDTH_BITRATE_ERROR,
        SET_FREQUENCIES_SUCCESS,
        SET_FREQUENCIES_ERROR,
        SET_ALL_SUCCESS
    }

    /**
     * A listener to notify of successes and errors
     */
    interface SetFrequencySlotInfoListener {
        /**
         * One run can call this several times, for example SET_POWER_LEVEL_SUCCESS, then
         * SET_FREQUENCIES_SUCCESS, then SET_ALL_SUCCESS.
         */
        fun onInfoStateChanged(setInfoState: SetInfoState)
    }
}
