/*
 * Declares the storage contract for broadcast encryption keys. It covers the user-facing warning
 * and info strings, suspend calls that save, update, look up and delete CryptoKey records,
 * LiveData streams of the key list and of the selected key, and a stored flag for whether
 * encryption is enabled.
 */
package com.taldera.base.broadcasts

import androidx.lifecycle.LiveData

import com.taldera.base.crypto.db.CryptoKey

interface BroadcastKeyRepository {

    val encryptionEnableNotAvailableWarning: String

    val emptyNameWarning: String

    val keyNameShouldUniqueWarning: String

    val keySentFailedWarning: String

    val keyNamingTitle: String

    val keyResentSuccessInfo: String

    fun getPinCode(keyUUID: String): String?

    suspend fun saveKey(key: CryptoKey): Long?

    suspend fun updateKey(key: CryptoKey)

    /**
     * Returns a nullable Boolean, so callers must handle null as well as true and false.
     */
    suspend fun keyExists(key: CryptoKey): Boolean?

    suspend fun saveBroadcastKey(
        key: CryptoKey,
        ping: String
    )

    val keyListLiveData: LiveData<List<CryptoKey>>

    fun getKeyActivelyById(uuid: String): LiveData<CryptoKey?>

    suspend fun getKeyById(uuid: String): CryptoKey?

    suspend fun updateKeyList(keyList: List<CryptoKey>)

    val selectedKeyLiveData: LiveData<CryptoKey?>

    suspend fun getSelectedKey(): CryptoKey?

    suspend fun deleteKey(key: CryptoKey)

    fun saveEncryptionEnableSetting(isEnabled: Boolean)

    fun getEncryptionEnableSetting(): Boolean
}
