/*
 * Turns scanned QR hex data into a stored broadcast key, then checks a PIN against that key's
 * encrypted content. A scan runs through onKeyDataScanned and storeKey, and its outcome is posted
 * to scannedQrState. A PIN check runs through validateKey, and its outcome is posted to
 * pinValidationSate. observeKey points keyToValidate at one repository LiveData at a time.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.connection.MultiLiveEvent
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.db.KeyState
import com.taldera.base.crypto.db.isInvalid
import com.taldera.base.crypto.qr.BroadcastKeyDecoder
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.melmelor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ValidateKeyViewModel(
    private val repository: BroadcastKeyRepository,
    broadcastKeySharing: BroadcastKeySharing,
    private val keyDecoder: BroadcastKeyDecoder
) : ViewModel() {

    /**
     * Outcomes posted to both event streams; KeyExists carries a string resource for the UI.
     */
    sealed class KeyDataValidity {
        object Invalid : KeyDataValidity()
        class Valid(val key: CryptoKey) : KeyDataValidity()
        class KeyExists(@StringRes val message: Int) : KeyDataValidity()
    }

    /**
     * Remembers the current source so it can be detached before a new one is attached or the model
     * is cleared.
     */
    var keySource: LiveData<CryptoKey?>? = null
    val keyToValidate: MediatorLiveData<CryptoKey> = MediatorLiveData()

    fun observeKey(uuid: String) {
        viewModelScope.launch {
            // Detaching first means only the latest uuid's updates reach keyToValidate.
            keySource?.let { keyToValidate.removeSource(it) }
            keySource = repository.getKeyActivelyById(uuid)
            keySource?.let {
                keyToValidate.addSource(it) { key -> keyToValidate.postValue(key) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        keySource?.let {
            keyToValidate.removeSource(it)
        }
    }

    val scannedQrState = SingleLiveEvent<KeyDataValidity>()
    val pinValidationSate = MultiLiveEvent<KeyDataValidity>()



    /**
     * Any exception, from hex parsing or from storeKey, is reported as Invalid rather than
     * escaping the coroutine.
     */
    fun onKeyDataScanned(qrData: String): Job {
        return viewModelScope.launch {
            try {
                val keyContentAsBytes = ByteUtils.hexStringToByteArray(qrData)
                if (!BroadcastKeySharing.isValidBroadcastKeyContent(keyContentAsBytes)) {
                    scannedQrState.postValue(KeyDataValidity.Invalid)
                } else {
                    storeKey(keyContentAsBytes)
                }
            } catch (e: Exception) {
                scannedQrState.postValue(KeyDataValidity.Invalid)
            }
        }
    }

    fun validateKey(pin: String, key: CryptoKey): Job {
        return viewModelScope.launch {
            var shouldPostValidationSuccess = true
            // A key without encrypted content ends the check with no event posted.
            val encryptedKeyContent = key.encryptedKeyContent ?: return@launch

            val encryptedContentBytes = ByteUtils.hexStringToByteArray(encryptedKeyContent)

            // A null result counts as a failed PIN check.
            val decryptedKey = keyDecoder.validateAndDecrypt(pin, encryptedContentBytes)
            if (decryptedKey == null) {
                shouldPostValidationSuccess = false
                pinValidationSate.postValue(KeyDataValidity.Invalid)
            }

            if (shouldPostValidationSuccess) {
                // The key is saved with encrypted content cleared before Valid is posted.
                key.state = KeyState.VALIDATED
                key.encryptedKeyContent = null
                repository.updateKey(key)
            }

            if (shouldPostValidationSuccess) {
                pinValidationSate.postValue(KeyDataValidity.Valid(key))
            }
        }
    }

    suspend fun storeKey(bytes: ByteArray) {
        val cryptoKey = keyDecoder.decode(bytes)
        // A null answer from keyExists is treated like false, so the key is saved.
        if (repository.keyExists(cryptoKey) != true) {
            repository.saveKey(cryptoKey)
            scannedQrState.postValue(KeyDataValidity.Valid(cryptoKey))
        } else {
            val existKey = repository.getKeyById(cryptoKey.uuid)
            existKey?.let {
                // Replace only invalid keys.
                if (it.isInvalid()) {
                    repository.saveKey(cryptoKey)
                }
            }
            scannedQrState.postValue(KeyDataValidity.KeyExists(R.string.key_exists_message))
        }
    }

}
