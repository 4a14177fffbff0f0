/*
 * Produces random values from a fresh SecureRandom on each call: raw byte arrays, an Int,
 * lowercase letter and digit strings, and an initialization vector of 12 bytes by default.
 */
package com.taldera.modules.encryption.utils

import java.security.SecureRandom

object RandomGenerator {

    fun generateByteArray(byteLength: Int): ByteArray {
        val secureRandom = SecureRandom()
        return ByteArray(byteLength).apply {
            secureRandom.nextBytes(this)
        }
    }

    fun generateNumber(): Int {
        return SecureRandom().nextInt()
    }

    fun generateRandomAlphaNumericData(length: Int): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyz1234567890"

        var info = StringBuilder()
        val random = SecureRandom()
        while (info.length < length) {
            // nextFloat is below 1, so the scaled index stays within 0 to 35 of the 36 symbols.
            info.append(alphabet[(random.nextFloat() * alphabet.length).toInt()])
        }

        return info.toString()
    }
    fun generateRandomIV(ivLength: Int = 12): ByteArray {
        val iv = ByteArray(ivLength)
        val random = SecureRandom()
        random.nextBytes(iv)
        return iv
    }

}
