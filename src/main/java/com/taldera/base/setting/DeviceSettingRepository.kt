/*
 * Links three device toggles (LED, listen-only network mode and relay operation mode) to the
 * device, to a locally held DeviceSettings snapshot and to user-facing strings. Reads either query
 * the device live, by wrapping a callback-based command-center request in a suspending coroutine,
 * or read the snapshot. Writes check connectivity first, then send a command and update the
 * snapshot on a successful response. String lookups pick a resource per SettingType, and three of
 * them reject LED with IllegalArgumentException, while an antenna-alert ignore flag is kept both
 * in memory and in GTCache.
 */
package com.taldera.base.setting

import android.content.Context

import com.taldera.android.sdk.sample.DeviceSettings
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTNetworkModeResponseListener
import com.taldera.android.sdk.transport.responses.GTOperationModeResponseListener
import com.taldera.android.sdk.transport.responses.GTPropertyStateListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.base.R
import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.extensions.isListenOnly
import com.taldera.base.extensions.isSuccessful
import com.taldera.base.extensions.SnackBarInfo
import com.taldera.base.net.DeviceOfflineFail
import com.taldera.base.net.GenericFail
import com.taldera.base.net.Result
import com.taldera.base.net.Success
import com.taldera.base.setting.model.ModeState
import com.taldera.base.setting.model.SettingDialogInfo
import com.taldera.modules.core.io.GTCache

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The connection manager supplies the command center used for every device call and the
 * isConnected check that each setter consults before sending.
 */
class DeviceSettingRepository(
        private val context: Context,
        private val deviceSettings: DeviceSettings,
        private val gtCache: GTCache,
        private val connectionManager: GTConnectionManager,
        groupDao: GroupDao
) {

    private val commandCenter: GTCommandCenter = connectionManager.commandCenter
    /**
     * Key for the antenna-alert flag in GTCache. The initial read below and
     * persistAntennaAlertIgnoreFlag both use it, so changing it leaves any value already saved
     * unread.
     */
    private val antennaAlertKey = "ANTENNA_ALERT"
    /**
     * Loaded once at construction. After that the cache is not read again, and only the two flag
     * setters change this value.
     */
    private var antennaAlertIgnore = gtCache.getBoolean(antennaAlertKey)

    /**
     * Exposes the in-memory value, which can differ from the cached one after
     * saveAntennaAlertIgnoreFlagIntoMemory.
     */
    val antennaAlertIgnoreFlag: Boolean
        get() = antennaAlertIgnore

    enum class SettingType {
        LED,
        LISTEN_ONLY,
        RELAY
    }

    /**
     * Queries the device live and suspends until the matching listener resumes the coroutine.
     * Every error path resumes with OFF, so OFF means either that the setting is off or that the
     * query failed; for example, a GTError from sendGetOperationMode yields OFF, not an exception.
     * The result is not written into deviceSettings.
     */
    suspend fun fetchModeStateFromDevice(settingType: SettingType): ModeState {
        return suspendCancellableCoroutine {
            when (settingType) {
                SettingType.LED -> {
                    commandCenter.sendGetLedState(object : GTPropertyStateListener {
                        override fun onError(error: GTError) {
                            super.onError(error)
                            it.resume(ModeState.OFF, {})
                        }

                        // Only the exact ON value maps to ON; any other GTOnOffState counts as
                        // OFF.
                        override fun onResponse(onOffState: Properties.GTOnOffState) {
                            if (onOffState == Properties.GTOnOffState.ON) {
                                it.resume(ModeState.ON, {})
                            } else {
                                it.resume(ModeState.OFF, {})
                            }
                        }

                    })
                }
                SettingType.LISTEN_ONLY -> {
                    commandCenter.sendGetNetworkMode(object : GTNetworkModeResponseListener {
                        override fun onError(error: GTError) {
                            super.onError(error)
                            it.resume(ModeState.OFF, {})
                        }

                        override fun onResponse(networkMode: GTNetMode) {
                            // Uses the same isListenOnly test that getModeState applies to the
                            // stored network mode.
                            if (networkMode.isListenOnly()) {
                                it.resume(ModeState.ON, {})
                            } else {
                                it.resume(ModeState.OFF, {})
                            }
                        }
                    })
                }
                SettingType.RELAY -> {
                    commandCenter.sendGetOperationMode(object : GTOperationModeResponseListener {
                        override fun onError(error: GTError) {
                            super.onError(error)
                            it.resume(ModeState.OFF, {})
                        }

                        // RELAY maps to ON, and every other operation mode, not only NORMAL, maps
                        // to OFF.
                        override fun onResponse(operationMode: Properties.GTOperationMode) {
                            if (operationMode == Properties.GTOperationMode.RELAY) {
                                it.resume(ModeState.ON, {})
                            } else {
                                it.resume(ModeState.OFF, {})
                            }
                        }
                    })
                }
            }

        }
    }

    fun getDeviceOfflineWarning(): String {
        return context.getString(R.string.change_settings_not_connected)
    }

    fun getInvaildGidWarning(): String {
        return context.getString(R.string.invalid_gid)
    }

    /**
     * Text for a failed setter call. Unlike the dialog, enable-text and snack-bar helpers, this
     * one also covers LED.
     */
    fun getModeChangeErrorMessage(settingType: SettingType): String {
        return when (settingType) {
            SettingType.LED -> context.getString(R.string.led_change_error)
            SettingType.LISTEN_ONLY -> context.getString(R.string.listen_only_mode_change_error)
            SettingType.RELAY -> context.getString(R.string.relay_mode_change_error)
        }
    }

    /**
     * Builds confirmation-dialog content for the two modes that have one, always passing null as
     * the first constructor argument. LED throws, so callers must not route LED here.
     */
    fun getModeConfirmationDialogInfo(settingType: SettingType): SettingDialogInfo {
        return when (settingType) {
            SettingType.LED -> {
                throw IllegalArgumentException("No such dialog for this setting type.")
            }
            SettingType.RELAY -> {
                val title = context.getString(R.string.relay_mode_alert_title)
                val message = context.getString(R.string.listen_only_mode_alert_message)
                val negativeText = context.getString(R.string.alert_cancel)
                val positiveText = context.getString(R.string.alert_ok)
                SettingDialogInfo(null, settingType = SettingType.RELAY, title = title, message = message, positiveText = positiveText, negativeText = negativeText)
            }
            SettingType.LISTEN_ONLY -> {
                val title = context.getString(R.string.listen_only_mode_alert_title)
                val message = context.getString(R.string.listen_only_mode_alert_message)
                val negativeText = context.getString(R.string.alert_cancel)
                val positiveText = context.getString(R.string.alert_ok)
                SettingDialogInfo(null, settingType = SettingType.LISTEN_ONLY, title = title, message = message, positiveText = positiveText, negativeText = negativeText)
            }
        }
    }

    /**
     * enable chooses between the on and disabled info strings; LED throws
     * IllegalArgumentException.
     */
    fun getModeEnableText(enable: Boolean, settingType: SettingType): String {
        return when (settingType) {
            SettingType.LED -> {
                throw IllegalArgumentException("No such info for such device.")
            }
            SettingType.RELAY -> {
                if (enable) {
                    context.getString(R.string.relay_mode_info)
                } else {
                    context.getString(R.string.relay_mode_disabled_info)
                }
            }
            SettingType.LISTEN_ONLY -> {
                if (enable) {
                    context.getString(R.string.listen_only_mode_info)
                } else {
                    context.getString(R.string.listen_only_mode_disabled_info)
                }
            }
        }
    }

    /**
     * Answers from the deviceSettings snapshot without contacting the device. It therefore
     * reflects the last value written there, including values the setters stored while offline;
     * fetchModeStateFromDevice asks the device itself.
     */
    suspend fun getModeState(settingType: SettingType): ModeState {
        return when (settingType) {
            SettingType.LED -> {
                val state = deviceSettings.ledState

                if (state == Properties.GTOnOffState.ON) {
                    ModeState.ON
                } else {
                    ModeState.OFF
                }
            }
            SettingType.LISTEN_ONLY -> {
                val netState = deviceSettings.networkMode
                val state = if (netState.isListenOnly()) {
                    ModeState.ON
                } else {
                    ModeState.OFF
                }

                state
            }
            SettingType.RELAY -> {
                val state = deviceSettings.operationMode
                if (state == Properties.GTOperationMode.RELAY) {
                    ModeState.ON
                } else {
                    ModeState.OFF
                }
            }
        }
    }

    /**
     * Covers all three types, so unlike getModeEnableText it does not throw for LED.
     */
    fun getModeToggleMessage(isOn: Boolean, settingType: SettingType): String {
        return when (settingType) {
            SettingType.LED -> {
                if (isOn) {
                    context.getString(R.string.led_turn_on)
                } else {
                    context.getString(R.string.led_turn_off)
                }
            }
            SettingType.LISTEN_ONLY -> {
                if (isOn) {
                    context.getString(R.string.listen_only_mode_on)
                } else {
                    context.getString(R.string.listen_only_mode_off)
                }
            }
            SettingType.RELAY -> {
                if (isOn) {
                    context.getString(R.string.relay_mode_on)
                } else {
                    context.getString(R.string.relay_mode_off)
                }
            }
        }
    }

    /**
     * Only RELAY and LISTEN_ONLY have snack-bar text, and both use the same dismiss action string.
     * LED throws an IllegalArgumentException with no message.
     */
    fun getSnackBarMessage(settingType: SettingType): SnackBarInfo {
        return when (settingType) {
            SettingType.LED -> {
                throw IllegalArgumentException()
            }
            SettingType.RELAY -> {
                val text = context.getString(R.string.relay_mode_on_snack_bar_text)
                val action = context.getString(R.string.device_setting_snack_bar_dismiss)
                SnackBarInfo(text = text, actionText = action)
            }
            SettingType.LISTEN_ONLY -> {
                val text = context.getString(R.string.listen_only_mode_on_snack_bar_text)
                val action = context.getString(R.string.device_setting_snack_bar_dismiss)
                SnackBarInfo(text = text, actionText = action)
            }
        }
    }

    /**
     * Updates memory and GTCache together, so a later repository instance reads this value back at
     * construction.
     */
    fun persistAntennaAlertIgnoreFlag(ignoreFlag: Boolean) {
        antennaAlertIgnore = ignoreFlag
        gtCache.putBoolean(antennaAlertKey, ignoreFlag)
    }

    /**
     * Changes only the in-memory flag; a new instance starts from whatever was last persisted.
     */
    fun saveAntennaAlertIgnoreFlagIntoMemory(ignoreFlag: Boolean) {
        antennaAlertIgnore = ignoreFlag
    }

    /**
     * Sends the gid with message type PRIVATE and no response or error listener, so this method
     * reports nothing back.
     */
    fun sendGidToDevice(gid: Long) {
        commandCenter.sendSetGidCommand(gid, GTMessageType.PRIVATE, null, null)
    }

    /**
     * Sets the beacon to OFF with both listeners null, so no outcome reaches the caller.
     */
    fun sendStopEmergencyBeacon() {
        commandCenter.sendSetEmergencyBeaconState(Properties.GTOnOffState.OFF, null, null)
    }

    /**
     * Converts the Boolean to a GTOnOffState and, when connected, suspends until the response or
     * error listener resumes. Success is returned only when the response passes isSuccessful; a
     * rejected response or a GTError gives GenericFail.
     */
    suspend fun setLedMode(state: Boolean): Result {
        return suspendCancellableCoroutine {
            val state = if (state) {
                Properties.GTOnOffState.ON
            } else {
                Properties.GTOnOffState.OFF
            }
            if (connectionManager.isConnected) {
                commandCenter.sendSetLEDState(state, object : GTCommandResponseListener {
                    override fun onResponse(response: GTResponse) {
                        if (response.isSuccessful()) {
                            it.resume(Success(), {})
                            // The snapshot changes only on a successful response, so a failed
                            // command leaves getModeState returning the previous value.
                            deviceSettings.ledState = state
                        } else {
                            it.resume(GenericFail(), {})
                        }
                    }
                }, object : GTErrorListener {
                    override fun onError(error: GTError) {
                        super.onError(error)
                        it.resume(GenericFail(), {})
                    }
                })
            } else {
                // While offline, the requested state is still stored in deviceSettings before
                // DeviceOfflineFail is returned. getModeState then reports it even though the
                // device never received it.
                deviceSettings.ledState = state
                it.resume(DeviceOfflineFail(), {})
            }
        }
    }

    /**
     * Same flow as setLedMode, with the mode built as GTNetMode(1) for true and GTNetMode(0) for
     * false; the stored value is what getModeState later tests with isListenOnly.
     */
    suspend fun setListenOnlyMode(state: Boolean): Result = suspendCancellableCoroutine {
        val networkMode = if (state) {
            GTNetMode(1)
        } else {
            GTNetMode(0)
        }
        if (connectionManager.isConnected) {
            commandCenter.sendSetNetworkMode(networkMode, object : GTCommandResponseListener {
                override fun onResponse(response: GTResponse) {
                    if (response.isSuccessful()) {
                        it.resume(Success(), {})
                        // Stored only after a successful response, as in setLedMode.
                        deviceSettings.networkMode = networkMode
                    } else {
                        it.resume(GenericFail(), {})
                    }
                }
            }, object : GTErrorListener {
                override fun onError(error: GTError) {
                    super.onError(error)
                    it.resume(GenericFail(), {})
                }
            })
        } else {
            // Offline write, as in setLedMode: deviceSettings changes while the caller receives
            // DeviceOfflineFail.
            deviceSettings.networkMode = networkMode
            it.resume(DeviceOfflineFail(), {})
        }
    }

    /**
     * Same flow for the operation mode: true selects RELAY and false selects NORMAL, so turning
     * relay off always writes NORMAL rather than any earlier mode.
     */
    suspend fun setRelayMode(state: Boolean): Result = suspendCancellableCoroutine {
        val mode = if (state) {
            Properties.GTOperationMode.RELAY
        } else {
            Properties.GTOperationMode.NORMAL
        }
        if (connectionManager.isConnected) {
            commandCenter.sendSetOperationMode(mode, object : GTCommandResponseListener {
                override fun onResponse(response: GTResponse) {
                    if (response.isSuccessful()) {
                        it.resume(Success(), {})
                        // The snapshot is updated only on success.
                        deviceSettings.operationMode = mode
                    } else {
                        it.resume(GenericFail(), {})
                    }
                }
            }, object : GTErrorListener {
                override fun onError(error: GTError) {
                    super.onError(error)
                    it.resume(GenericFail(), {})
                }
            })
        } else {
            // Offline, the requested mode is stored locally even though DeviceOfflineFail is
            // returned.
            deviceSettings.operationMode = mode
            it.resume(DeviceOfflineFail(), {})
        }
    }
}
