/*
 * Turns raw broadcast-key bytes into a stored key record without decrypting them, and separately
 * checks a PIN against the same bytes to recover the usable key through the injected key-sharing
 * object.
 */
package com.taldera.base.crypto.qr

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.db.KeyState
import com.taldera.base.crypto.db.KeyType
import com.taldera.modules.encryption.algorithm.BroadcastEncryptionKey
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing

class BroadcastKeyDecoder(val keySharing: BroadcastKeySharing) {

    /**
     * UUID and name are read directly from the bytes, while the whole byte array is kept as hex so
     * it can be decrypted later; the record starts INVALIDATED.
     */
    fun decode(keyData: ByteArray): CryptoKey {
        return CryptoKey(
            ByteUtils.bytesToHexString(BroadcastKeySharing.retrieveKeyUUID(keyData)),
            BroadcastKeySharing.convertByteArrayToKeyName(BroadcastKeySharing.retrieveKeyName(keyData)),
            KeyType.BROADCAST,
            KeyState.INVALIDATED,
            encryptedKeyContent = ByteUtils.bytesToHexString(keyData)
        )
    }

    /**
     * Whatever the key-sharing object returns is passed through unchanged, null included.
     */
    fun validateAndDecrypt(pin: String, keyData: ByteArray): BroadcastEncryptionKey? {
        return keySharing.retrieveEncryptionKey(pin, keyData)
    }
}
