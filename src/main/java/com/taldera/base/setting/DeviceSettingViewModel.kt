/*
 * Holds the state of a device's LED, listen-only and relay modes for a settings screen as
 * LiveData, reading stored states from DeviceSettingRepository and sending changes back through
 * it. Listen-only and relay exclude each other: when one is on, the other's switch is disabled
 * through its Enable flag and its explanatory text is swapped. Turning either mode on only posts a
 * confirmation dialog event, while setListenOnlyMode and setRelayMode make the change and map each
 * Success, GenericFail or DeviceOfflineFail result to toggle, enable flag, text and toast updates.
 * Persistent switch state uses MutableLiveData, and one-shot toasts, dialogs and snackbars use
 * SingleLiveEvent. An antenna alert ignore flag is cached in _antennaIgnore and read by
 * shouldDisplayAntennaAlert.
 */
package com.taldera.base.setting

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import com.taldera.base.extensions.SnackBarInfo
import com.taldera.base.managers.DialogType
import com.taldera.base.net.DeviceOfflineFail
import com.taldera.base.net.GenericFail
import com.taldera.base.net.Success
import com.taldera.base.setting.DeviceSettingRepository.SettingType
import com.taldera.base.setting.model.ModeState
import com.taldera.base.setting.model.SettingDialogInfo
import com.taldera.base.user.UserRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every call to the repository or user store that touches the device or the screen runs in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared.
 */
class DeviceSettingViewModel(
    internal val deviceSettingRepository: DeviceSettingRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Whether each mode's switch is shown as on; set from stored state at start and from the
     * results of the set calls.
     */
    private val _ledModeToggle = MutableLiveData<Boolean>()
    val ledModeToggle: LiveData<Boolean> = _ledModeToggle

    private val _listenOnlyModeToggle = MutableLiveData<Boolean>()
    val listenOnlyModeToggle: LiveData<Boolean> = _listenOnlyModeToggle

    private val _relayModeToggle = MutableLiveData<Boolean>()
    val relayModeToggle: LiveData<Boolean> = _relayModeToggle

    /**
     * Whether the listen-only switch may be used; false while relay mode is on.
     */
    private val _listenOnlyModeEnable = MutableLiveData<Boolean>()
    val listenOnlyModeEnable: LiveData<Boolean> = _listenOnlyModeEnable

    /**
     * Whether the relay switch may be used; false while listen-only mode is on.
     */
    private val _relayModeEnable = MutableLiveData<Boolean>()
    val relayModeEnable: LiveData<Boolean> = _relayModeEnable

    /**
     * Explanatory text under each switch, taken from getModeEnableText.
     */
    private val _ledModeText = MutableLiveData<String>()
    val ledModeText: LiveData<String> = _ledModeText

    private val _listenOnlyModeText = MutableLiveData<String>()
    val listenOnlyModeText: LiveData<String> = _listenOnlyModeText

    private val _relayModeText = MutableLiveData<String>()
    val relayModeText: LiveData<String> = _relayModeText

    /**
     * One-shot toast text, so a message is not shown again when an observer re-subscribes.
     */
    private val _toastMessage = SingleLiveEvent<String>()
    val toastMessage: LiveData<String> = _toastMessage

    private val _dialogInfo = SingleLiveEvent<SettingDialogInfo>()
    val dialogInfo: LiveData<SettingDialogInfo> = _dialogInfo

    private val _snackBarInfo = SingleLiveEvent<SnackBarInfo>()
    val snackBarInfo: LiveData<SnackBarInfo> = _snackBarInfo

    /**
     * Exposed as antennIgonre; it stays null until getAntennaAlertIgnoreSetting or
     * setAntennaAlertIgnoreSetting runs.
     */
    private val _antennaIgnore = MutableLiveData<Boolean>()
    val antennIgonre: LiveData<Boolean> = _antennaIgnore

    init {
        // Loads stored states as soon as the ViewModel is created, so observers get values without
        // an explicit call.
        fetchDeviceSettings()
    }

    @MainThread
    fun fetchDeviceSettings() {
        // viewModelScope runs on the main dispatcher, so assigning .value directly here is
        // allowed.
        viewModelScope.launch {
            _ledModeToggle.value =
                deviceSettingRepository.getModeState(SettingType.LED) == ModeState.ON

            _listenOnlyModeToggle.value =
                deviceSettingRepository.getModeState(SettingType.LISTEN_ONLY) == ModeState.ON

            _relayModeToggle.value = deviceSettingRepository.getModeState(SettingType.RELAY) == ModeState.ON

            // The relay state decides the listen-only enable flag. For example, relay ON and
            // listen-only OFF gives listenOnlyModeEnable false and relayModeEnable true. If both
            // are stored as ON, both switches end up disabled.
            if (_relayModeToggle.value == true) {
                _listenOnlyModeEnable.value = false
                _relayModeText.value = deviceSettingRepository.getModeEnableText(true, SettingType.RELAY)
            } else {
                _listenOnlyModeEnable.value = true
                _relayModeText.value = deviceSettingRepository.getModeEnableText(false, SettingType.RELAY)
            }

            // Checked after relay and independently of it, so the listen-only state alone decides
            // whether the relay switch is enabled.
            if (_listenOnlyModeToggle.value == true) {
                _relayModeEnable.value = false
                _listenOnlyModeText.value = deviceSettingRepository.getModeEnableText(
                    true,
                    SettingType.LISTEN_ONLY
                )
            } else {
                _relayModeEnable.value = true
                _listenOnlyModeText.value = deviceSettingRepository.getModeEnableText(
                    false,
                    SettingType.LISTEN_ONLY
                )
            }
        }
    }

    /**
     * Sends the GID to the device in its own coroutine, so the caller does not wait, and the
     * result is not checked.
     */
    private fun resetGid(gid: Long) {
        viewModelScope.launch {
            deviceSettingRepository.sendGidToDevice(gid)
        }
    }

    /**
     * Sends listen-only off again after delayMillis in a separate coroutine, independently of the
     * caller's own off request, and ignores the result.
     */
    private fun retryListenOnlyModeOff(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            deviceSettingRepository.setListenOnlyMode(false)
        }
    }

    @MainThread
    fun getAntennaAlertIgnoreSetting() {
        // Reads the repository's current flag, whether it was persisted or only kept in memory.
        val newSettingFlag = deviceSettingRepository.antennaAlertIgnoreFlag
        // Only writes on a change, so observers are not notified again with the same value.
        if (newSettingFlag != _antennaIgnore.value) {
            _antennaIgnore.value = newSettingFlag
        }
    }

    /**
     * Uses postValue so it can be called off the main thread. Only the toggle changes; the enable
     * flags and texts stay as they were.
     */
    fun restoreListenOnlySwitchToDisable() {
        _listenOnlyModeToggle.postValue(false)
    }

    fun restoreRelayModeSwitchToDisable() {
        _relayModeToggle.postValue(false)
    }

    /**
     * Replays the stored states to the device in a fixed order: LED, then listen-only, then relay.
     * The LED and listen-only results are ignored. Only the relay result can stop the sequence.
     */
    fun sendOfflineSettingsToDevice() {
        viewModelScope.launch {
            deviceSettingRepository.setLedMode(
                deviceSettingRepository.getModeState(SettingType.LED) == ModeState.ON
            )
            deviceSettingRepository.setListenOnlyMode(
                deviceSettingRepository.getModeState(SettingType.LISTEN_ONLY) == ModeState.ON
            )
            if (deviceSettingRepository.setRelayMode(
                    deviceSettingRepository.getModeState(SettingType.RELAY) == ModeState.ON
                ) !is Success
            ) {
                // Don't do anything if setting Relay Mode is not successful
                return@launch
            }

            // Once relay mode is confirmed on the device, the emergency beacon is stopped, just as
            // it is when relay is switched on through setRelayMode.
            if (deviceSettingRepository.getModeState(SettingType.RELAY) == ModeState.ON) {
                deviceSettingRepository.sendStopEmergencyBeacon()
            }
        }
    }

    fun setAntennaAlertIgnoreSetting(setting: Boolean, forever: Boolean) {
        // If forever is true, the flag is persisted. Otherwise it is kept only in memory. Both
        // paths update the observed value.
        if (forever) {
            deviceSettingRepository.persistAntennaAlertIgnoreFlag(setting)
        } else {
            deviceSettingRepository.saveAntennaAlertIgnoreFlagIntoMemory(setting)
        }
        _antennaIgnore.postValue(setting)
    }

    fun setListenOnlyMode(enabled: Boolean) {
        viewModelScope.launch {
            // GenericFail leaves the toggle LiveData untouched and only shows an error.
            // DeviceOfflineFail keeps the requested state locally and warns the user.
            when (deviceSettingRepository.setListenOnlyMode(enabled)) {
                is Success -> {
                    _listenOnlyModeToggle.postValue(enabled)
                    // If enabled, disable relay mode switch with text
                    if (enabled) {
                        deviceSettingRepository.sendStopEmergencyBeacon()

                        _toastMessage.postValue(
                            deviceSettingRepository.getModeToggleMessage(
                                true,
                                SettingType.LISTEN_ONLY
                            )
                        )

                        val snackBarInfo = deviceSettingRepository.getSnackBarMessage(SettingType.LISTEN_ONLY)
                        _snackBarInfo.postValue(snackBarInfo)

                        _relayModeToggle.postValue(false)
                        _listenOnlyModeEnable.postValue(true)
                        _relayModeEnable.postValue(false)
                        _relayModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                false,
                                SettingType.RELAY
                            )
                        )

                        // Turn off Relay Mode on device
                        deviceSettingRepository.setRelayMode(false)
                    } else {
                        _toastMessage.postValue(
                            deviceSettingRepository.getModeToggleMessage(
                                false,
                                SettingType.LISTEN_ONLY
                            )
                        )
                        // Disabling listen-only makes the relay switch usable again.
                        _relayModeEnable.postValue(true)
                        _relayModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                true,
                                SettingType.RELAY
                            )
                        )
                    }
                }

                is GenericFail -> {
                    _toastMessage.postValue(
                        deviceSettingRepository.getModeChangeErrorMessage(SettingType.LISTEN_ONLY)
                    )
                }

                is DeviceOfflineFail -> {
                    // The requested state is kept even though the device was not reached, and the
                    // relay switch is locked or freed to match.
                    _listenOnlyModeToggle.postValue(enabled)
                    if (enabled) {
                        _relayModeEnable.postValue(false)
                        _relayModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                false,
                                SettingType.RELAY
                            )
                        )
                    } else {
                        _relayModeEnable.postValue(true)
                        _relayModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                true,
                                SettingType.RELAY
                            )
                        )
                    }
                    _toastMessage.postValue(deviceSettingRepository.getDeviceOfflineWarning())
                }
            }
        }
    }

    fun setRelayMode(enabled: Boolean) {
        viewModelScope.launch {
            // Relay mode needs the GID of a current user
            if (userRepository.getCurrentUser()?.gid == null) {
                _toastMessage.postValue(deviceSettingRepository.getInvaildGidWarning())
                return@launch
            }

            when (deviceSettingRepository.setRelayMode(enabled)) {
                is Success -> {
                    // On success, the current user's GID is sent again to the device, whether
                    // relay was turned on or off.
                    _relayModeToggle.postValue(enabled)

                    // Reset the GID of the current user
                    userRepository.getCurrentUser()?.let { user ->
                        resetGid(user.gid)
                    }
                    // If enabled, disable listen only mode switch with text
                    if (enabled) {
                        deviceSettingRepository.sendStopEmergencyBeacon()

                        _toastMessage.postValue(
                            deviceSettingRepository.getModeToggleMessage(
                                true,
                                SettingType.RELAY
                            )
                        )

                        val snackBarInfo = deviceSettingRepository.getSnackBarMessage(SettingType.RELAY)
                        _snackBarInfo.postValue(snackBarInfo)

                        // Listen-only off is sent twice: once from this coroutine after 500 ms,
                        // and once right away at the end of this branch.
                        retryListenOnlyModeOff(500L)
                        _listenOnlyModeToggle.postValue(false)
                        _relayModeEnable.postValue(true)
                        _listenOnlyModeEnable.postValue(false)
                        _listenOnlyModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                false,
                                SettingType.LISTEN_ONLY
                            )
                        )

                        // Turn off listen only Mode on device
                        deviceSettingRepository.setListenOnlyMode(false)
                    } else {
                        _toastMessage.postValue(
                            deviceSettingRepository.getModeToggleMessage(
                                false,
                                SettingType.RELAY
                            )
                        )
                        _listenOnlyModeEnable.postValue(true)
                        _listenOnlyModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                true,
                                SettingType.LISTEN_ONLY
                            )
                        )
                    }
                }

                is GenericFail -> {
                    _toastMessage.postValue(
                        deviceSettingRepository.getModeChangeErrorMessage(SettingType.RELAY)
                    )
                }

                is DeviceOfflineFail -> {
                    // Offline case: the relay toggle keeps the requested state, and the
                    // listen-only switch is locked or freed to match.
                    _relayModeToggle.postValue(enabled)

                    if (enabled) {
                        _listenOnlyModeEnable.postValue(false)
                        _listenOnlyModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                false,
                                SettingType.LISTEN_ONLY
                            )
                        )
                    } else {
                        _listenOnlyModeEnable.postValue(true)
                        _listenOnlyModeText.postValue(
                            deviceSettingRepository.getModeEnableText(
                                true,
                                SettingType.LISTEN_ONLY
                            )
                        )
                    }
                    _toastMessage.postValue(deviceSettingRepository.getDeviceOfflineWarning())
                }
            }
        }
    }

    fun shouldDisplayAntennaAlert(deviceAlertData: DeviceAlertData): Boolean {
        // Shows the alert only when antennaQualities is neither null nor empty and the ignore flag
        // is not true. A flag that was never loaded (null) counts as not ignored.
        return (!deviceAlertData.antennaQualities.isNullOrEmpty() &&
            // Check whether ignore dialog for antenna alerts
            _antennaIgnore.value != true)
    }

    fun toggleLedSetting(enabled: Boolean) {
        viewModelScope.launch {
            // On success or offline the switch keeps the requested position; on a generic failure
            // it returns to the previous one.
            when (deviceSettingRepository.setLedMode(enabled)) {
                is Success -> {
                    _toastMessage.postValue(
                        deviceSettingRepository.getModeToggleMessage(
                            enabled,
                            SettingType.LED
                        )
                    )

                    _ledModeToggle.postValue(enabled)
                }

                is GenericFail -> {
                    _toastMessage.postValue(
                        deviceSettingRepository.getModeChangeErrorMessage(SettingType.LED)
                    )

                    _ledModeToggle.postValue(!enabled)
                }

                is DeviceOfflineFail -> {
                    _toastMessage.postValue(deviceSettingRepository.getDeviceOfflineWarning())
                    _ledModeToggle.postValue(enabled)
                }
            }
        }
    }

    fun toggleListenOnlyMode(enabled: Boolean) {
        viewModelScope.launch {
            // Turning a mode on first posts a two-button dialog that cannot be cancelled, and no
            // device call is made yet. Turning it off skips the dialog and goes straight to
            // setListenOnlyMode, which starts its own coroutine.
            if (enabled) {
                _dialogInfo.postValue(
                    deviceSettingRepository.getModeConfirmationDialogInfo(
                        SettingType.LISTEN_ONLY
                    ).apply {
                        dialogType = DialogType.DOUBLE_BUTTONS
                        cancelAble = false
                    }
                )
            } else {
                setListenOnlyMode(enabled)
            }
        }
    }

    fun toggleRelayMode(enabled: Boolean) {
        viewModelScope.launch {
            // Same flow as toggleListenOnlyMode, but with the relay dialog and setRelayMode. The
            // GID check there still applies when turning relay off.
            if (enabled) {
                _dialogInfo.postValue(
                    deviceSettingRepository.getModeConfirmationDialogInfo(
                        SettingType.RELAY
                    ).apply {
                        dialogType = DialogType.DOUBLE_BUTTONS
                        cancelAble = false
                    }
                )
            } else {
                setRelayMode(enabled)
            }
        }
    }
}
