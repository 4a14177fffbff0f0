/*
 * Handles actions on one existing key and reports them through two one-shot streams.
 * keyActionsLiveData carries KeyDelete, KeyShare or KeyValidate requests to the screen, and
 * keyDeleteSuccessLiveData signals a finished deletion. Deletion takes two steps:
 * onKeyDeleteClicked only posts a KeyDelete, and deleteKey does the removal.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.base.user.UserRepository

import kotlinx.coroutines.launch

class KeyDetailViewModel (
    private val broadcastKeyRepository: BroadcastKeyRepository,
    private val paramsGenerator: BroadcastKeyParamsGenerator,
    private val userRepository: UserRepository
) : ViewModel() {

    private val actionEvent = SingleLiveEvent<KeyAction>()
    val keyActionsLiveData: LiveData<KeyAction> = actionEvent

    private val deleteSuccessEvent = SingleLiveEvent<Boolean>()
    val keyDeleteSuccessLiveData: LiveData<Boolean> = deleteSuccessEvent

    /**
     * Posts true once the repository deletion returns; this class never posts false.
     */
    fun deleteKey(key: CryptoKey) {
        viewModelScope.launch {
            broadcastKeyRepository.deleteKey(key)
            deleteSuccessEvent.postValue(true)
        }
    }

    fun onKeyDeleteClicked(key: CryptoKey) {
        actionEvent.postValue(KeyDelete(key))
    }

    /**
     * Shares a renewed copy of the key: its QR content is regenerated with the current user's gid
     * and saved before KeyShare is posted. The posted key is newKey, not the argument, and nothing
     * is posted when there is no current user.
     */
    fun onKeyShare(key: CryptoKey) {
        viewModelScope.launch {
            val gid = userRepository.getCurrentUser()?.gid ?: return@launch
            val newKey = paramsGenerator.renewQRContentForExistingKey(key, gid)
            broadcastKeyRepository.saveKey(newKey)
            actionEvent.postValue(KeyShare(newKey))
        }
    }

    fun onKeyValidate(key: CryptoKey) {
        actionEvent.postValue(KeyValidate(key))
    }

}
