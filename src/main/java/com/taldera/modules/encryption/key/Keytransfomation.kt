/*
 * Converts raw key bytes to an AES SecretKey and back to raw bytes.
 */
package com.taldera.modules.encryption.key

import android.security.keystore.KeyProperties
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

fun ByteArray.toAESSecretKey(): SecretKey {
    // Wraps the whole array as AES key material without checking its length.
    return SecretKeySpec(this, 0, size, KeyProperties.KEY_ALGORITHM_AES)
}

fun SecretKey.toRawKey(): ByteArray {
    return encoded
}
