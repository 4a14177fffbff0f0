package com.taldera.melmelor.broadcastKey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.extensions.ToastInfo
import kotlinx.coroutines.launch

/**
 * The ViewModel for Broadcast Encryption Settings screen
 */
class BroadcastEncryptionSettingViewModel(private val broadcastKeyRepository: BroadcastKeyRepository) : ViewModel() {
    // List of available keys
    val keyListLiveData: LiveData<List<CryptoKey>> = broadcastKeyRepository.keyListLiveData

    // Current encryption key
    val selectedKeyLiveData: LiveData<CryptoKey?> = broadcastKeyRepository.selectedKeyLiveData

    // Data class which holds whether encryption is enabled and the selected key
    data class EncryptionStatus(
        val isEnabled: Boolean,
        val keySelected: CryptoKey?
    )

    // Tells current broadcast encryption setting
    val encryptionStatusLiveData = MediatorLiveData<EncryptionStatus>()

    // Tells when encryption setting toggle is flipped
    val encryptionToggleLiveData = MediatorLiveData<Boolean>()

    // Fires when needs to display a toast to user
    private val toastEvent = SingleLiveEvent<ToastInfo>()
    val toastLiveData: LiveData<ToastInfo> = toastEvent

    init {
        // Get stored value for last encryption settings
        val encryptionEnableSetting = broadcastKeyRepository.getEncryptionEnableSetting()

        encryptionStatusLiveData.apply {
            addSource(encryptionToggleLiveData) { isEnabled ->
                value = EncryptionStatus(isEnabled, selectedKeyLiveData.value)
            }
            // The status is rebuilt from the latest value of each source. A toggle that has no
            // value yet counts as disabled.
            addSource(selectedKeyLiveData) { key ->
                value = EncryptionStatus(encryptionToggleLiveData.value ?: false, key)
            }
        }
        encryptionToggleLiveData.apply {
            // The stored setting is posted rather than set, so it reaches the toggle
            // asynchronously on the main thread after init returns.
            postValue(encryptionEnableSetting)
            // Encryption cannot stay enabled without a selected key
            addSource(selectedKeyLiveData) { key ->
                if (key == null) {
                    // This only forces the toggle off. A non-null key leaves the toggle as it is,
                    // so picking a key never turns encryption on.
                    value = false
                }
            }
        }
    }

    /**
     * Stores the current encryption setting
     */
    fun afterEncryptionSettingChanged(isEnabled: Boolean) {
        // This only persists the setting. It does not update encryptionToggleLiveData.
        broadcastKeyRepository.saveEncryptionEnableSetting(isEnabled)
    }

    /**
     * Called when user flips encryption setting
     */
    fun onEncryptionSettingToggle(setting: Boolean) {
        viewModelScope.launch {
            if (!setting) {
                // Turns encryption layer off.
                encryptionToggleLiveData.postValue(setting)
            } else {
                // Enabling checks the repository's selected key at call time, not the current
                // value of selectedKeyLiveData.
                val selectedKey = broadcastKeyRepository.getSelectedKey()
                if (selectedKey == null) {
                    // No key is selected. Encryption cannot be enabled
                    // until a key is selected.
                    encryptionToggleLiveData.postValue(false)

                    // Warn the user that a key selection must be made
                    // before encryption can be enabled.
                    toastEvent.postValue(ToastInfo(broadcastKeyRepository.encryptionEnableNotAvailableWarning))
                } else {
                    encryptionToggleLiveData.postValue(setting)
                }
            }
        }
    }

    /**
     * Called when selected a key
     */
    fun onKeySelected(keyList: List<CryptoKey>, selectedKey: CryptoKey) {
        // Cloning current key list without reference
        val gson = Gson()
        // The JSON round trip builds new CryptoKey objects, so setting active below leaves the
        // instances in keyList unchanged.
        val keyListCopy = gson.fromJson<MutableList<CryptoKey>>(
            gson.toJson(keyList),
            object : TypeToken<ArrayList<CryptoKey>>() {

            }.type
        )

        // Deactivate all keys and set new selected
        keyListCopy.forEach {
            // Only the key whose uuid matches becomes active. If no uuid matches, every key ends
            // up inactive.
            it.isActive = it.uuid == selectedKey.uuid
        }

        viewModelScope.launch {
            broadcastKeyRepository.updateKeyList(keyListCopy)
        }
    }
}
