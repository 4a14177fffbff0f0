/*
 * Creates broadcast keys and their shareable encrypted content, each protected by a PIN, by
 * delegating to the injected key-sharing object and wrapping the results as CryptoKey records.
 */
package com.taldera.base.crypto.qr

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing

class BroadcastKeyParamsGenerator(val keySharing: BroadcastKeySharing) {

    /**
     * Returns null when the key-sharing object produces no content; otherwise the content is
     * converted by CryptoKey.from.
     */
    fun generateEncryptionKey(keyName: String, ping: String, gid: Long): CryptoKey? {
        val key = keySharing.createEncryptionKeyContent(keyName, ping, gid)
        key?.let {
            return CryptoKey.from(key)
        }
        return null
    }

    fun generatePin(): String {
        return BroadcastKeySharing.createRandomPinCode()
    }

    /**
     * Keeps the key's name and UUID but encrypts with a newly generated PIN, then overwrites the
     * content of the passed instance in place and returns that same instance.
     */
    fun renewQRContentForExistingKey(cryptoKey: CryptoKey, gid: Long): CryptoKey {
        val key = keySharing.regenerateEnryptQRContentForExistingKey(
            cryptoKey.name,
            cryptoKey.uuid,
            generatePin(),
            gid
        )
        cryptoKey.encryptedKeyContent = ByteUtils.bytesToHexString(key?.keyData)
        return cryptoKey
    }
}
