/*
 * Two derivation helpers on the standard JCA providers: an HMAC-SHA256 of a message under a shared
 * secret, and a PBKDF2 key from a password string. Each returns null and prints the exception on
 * any failure.
 */
package com.taldera.modules.encryption.key

import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

private val defaultSalt = "0309C8484C2A040B7199801DCE98578C".toByteArray()

fun deriveHMACSHA256(sharedSecret: ByteArray, message: ByteArray = defaultSalt): ByteArray? {
    try {
        val mac = Mac.getInstance("HmacSHA256")
        val secret = SecretKeySpec(sharedSecret, "HmacSHA256")
        mac.init(secret)
        return mac.doFinal(message)
    } catch (e: Exception) {
        println(e)
        return null
    }
}

fun deriveKeyUsingPBKDF2SHA1(
    keyData: String,
    salt: ByteArray
): ByteArray? {
    try {
        val secretFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        // 10000 iterations with a requested length of 256 bits make encoded return 32 bytes.
        val key: SecretKey = secretFactory.generateSecret(
            PBEKeySpec(
                keyData.toCharArray(), salt, 10000, 256
            )
        )
        return key.encoded
    } catch (e: Exception) {
        println(e)
        return null
    }
}
