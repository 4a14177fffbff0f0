/*
 * Implements BroadcastKeyRepository by passing key storage and queries to CryptoKeyDao. It hands
 * pin-code lookup and broadcast-key removal to BroadcastKeySharing. Titles and warnings are read
 * from string resources through the context, and the encryption-enabled flag is kept in GTCache.
 * Suspend members wrap the DAO calls, while the LiveData members return the DAO's LiveData
 * directly.
 */
package com.taldera.melmelor.broadcastKey.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.db.CryptoKeyDao
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.melmelor.R

class BroadcastKeyRepositoryImpl(private val context: Context,
                                 private val keyDao: CryptoKeyDao,
                                 private val broadcastKeySharing: BroadcastKeySharing,
                                 private val gtCache: GTCache) : BroadcastKeyRepository {

    /**
     * Only the uuid is checked. A stored key with other differing fields still counts as existing.
     */
    override suspend fun keyExists(key: CryptoKey): Boolean {
        return getKeyById(key.uuid) != null
    }

    override suspend fun getKeyById(uuid: String): CryptoKey? = keyDao.getKeyIfExist(uuid)

    override fun getKeyActivelyById(uuid: String): LiveData<CryptoKey?> = keyDao.getKeyActivelyIfExist(uuid)

    override suspend fun saveKey(key: CryptoKey) = keyDao.insertNewKey(key)

    override suspend fun saveBroadcastKey(key: CryptoKey, ping: String) {
        keyDao.insertNewKey(key)
    }

    /**
     * Removal from the DAO comes first. If deleteKey throws, the broadcast key kept by
     * BroadcastKeySharing is not removed.
     */
    override suspend fun deleteKey(key: CryptoKey) {
        keyDao.deleteKey(key)
        broadcastKeySharing.deleteBroadcastKey(key.uuid)
    }

    override suspend fun getSelectedKey(): CryptoKey? = keyDao.getSelectedKey()

    /**
     * The getter calls the DAO on every access instead of caching the result. Observers should
     * keep the LiveData they obtained rather than reading this property again.
     */
    override val selectedKeyLiveData: LiveData<CryptoKey?>
        get() = keyDao.getSelectedKeyLiveData()

    override suspend fun updateKey(key: CryptoKey) = keyDao.updateKey(key)

    override suspend fun updateKeyList(keyList: List<CryptoKey>) = keyDao.updateKeyList(keyList)

    override val keyListLiveData: LiveData<List<CryptoKey>> get() = keyDao.getAllBroadcastKeys()

    /**
     * These texts are resolved from the context on each read, so they follow its current resource
     * configuration.
     */
    override val keyNamingTitle: String get() = context.getString(R.string.key_naming_title)

    override val keyNameShouldUniqueWarning: String get() = context.getString(R.string.key_name_must_unique)

    override val emptyNameWarning: String get() = context.getString(R.string.key_name_empty)

    override val keySentFailedWarning: String get() = context.getString(R.string.key_sent_failed)

    override val keyResentSuccessInfo: String get() = context.getString(R.string.key_resent_success)

    override val encryptionEnableNotAvailableWarning: String get() = context.getString(R.string.encryption_not_available)

    override fun getPinCode(keyUUID: String): String? {
        return broadcastKeySharing.getPinCode(keyUUID)
    }

    override fun saveEncryptionEnableSetting(isEnabled: Boolean) {
        gtCache.putBoolean(encryptionSettingKey, isEnabled)
    }

    /**
     * This shares encryptionSettingKey with saveEncryptionEnableSetting. It returns false until a
     * value has been saved.
     */
    override fun getEncryptionEnableSetting(): Boolean {
        return gtCache.getBoolean(encryptionSettingKey, false)
    }


    companion object {
        private const val encryptionSettingKey = "KEY_BROADCAST_ENCRYPTION_SETTING"
    }
}
