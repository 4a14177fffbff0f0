/*
 * Runs key creation: onGenerateKey posts a naming dialog whose positive callback is
 * onKeyNameInput, which checks the name at once and then creates, saves and announces the key in a
 * coroutine. Warnings go out through toastLiveData, and the finished key goes out through
 * keyCreatedLiveData.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.user.UserRepository

import kotlinx.coroutines.launch

class CreateKeyViewModel(
    internal val broadcastKeyRepository: BroadcastKeyRepository,
    internal val userRepository: UserRepository,
    internal val paramsGenerator: BroadcastKeyParamsGenerator
) : ViewModel() {

    private val dialogEvent = SingleLiveEvent<KeyNamingDialog>()
    val dialogLiveData: SingleLiveEvent<KeyNamingDialog> = dialogEvent

    private val toastEvent = SingleLiveEvent<ToastInfo>()
    val toastLiveData: SingleLiveEvent<ToastInfo> = toastEvent

    internal val keyCreatedEvent = SingleLiveEvent<CryptoKey>()
    val keyCreatedLiveData: SingleLiveEvent<CryptoKey> = keyCreatedEvent

    val keyListLiveData: LiveData<List<CryptoKey>> = broadcastKeyRepository.keyListLiveData

    /**
     * Returns whether the name was accepted. True only means the checks passed, because creation
     * runs afterward and stops without any event when there is no current user or the generator
     * returns null. For example, "  a " is checked and stored as "a".
     */
    private fun onKeyNameInput(keyName: String): Boolean {
        // Validate the name
        val name = keyName.trim()
        if (name.isEmpty()) {
            toastEvent.postValue(ToastInfo(broadcastKeyRepository.emptyNameWarning))
            return false
        }

        // The duplicate check compares the trimmed name case-sensitively and is skipped when the
        // list LiveData holds no value yet.
        keyListLiveData.value?.let {
            for (i in 0..it.lastIndex) {
                if (it[i].name == name) {
                    toastEvent.postValue(ToastInfo(broadcastKeyRepository.keyNameShouldUniqueWarning))
                    return false
                }
            }
        }


        val pin = paramsGenerator.generatePin()

        // Creates and stores the new key in the background
        viewModelScope.launch {
            // Either early return ends the coroutine without a toast, so the dialog has already
            // closed on a key that never appears.
            val gid = userRepository.getCurrentUser()?.gid ?: return@launch
            val newKey = paramsGenerator.generateEncryptionKey(name, pin, gid) ?: return@launch
            broadcastKeyRepository.saveKey(newKey)
            keyCreatedEvent.postValue(newKey)
        }
        return true
    }

    fun onGenerateKey() {
        dialogEvent.postValue(KeyNamingDialog(broadcastKeyRepository.keyNamingTitle, ::onKeyNameInput))
    }
}
