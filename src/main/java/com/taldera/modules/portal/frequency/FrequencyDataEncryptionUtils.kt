/*
 * Encrypts and decrypts byte arrays with AES in CFB8 mode under one fixed key decoded from a
 * Base64 constant. The public methods decode the key on every call and pass it to the private
 * key-taking methods, which carry the random IV inside the result: encryption prepends it and
 * decryption strips it off the front. Any exception is logged and becomes a null return instead of
 * being thrown.
 */
package com.taldera.modules.portal.frequency

import android.util.Base64
import com.taldera.android.sdk.logs.Logger
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object FrequencyDataEncryptionUtils {

    private val encryptionKeyAsBase64 = "MnA4t+fYJdwnHcIWMw01/Q=="

    /**
     * A null input skips the let block and returns null without building a cipher.
     */
    fun encryptData(dataToEncrypt: ByteArray?): ByteArray? {
        try {
            dataToEncrypt?.let {
                val encryptionKeyBytes = Base64.decode(encryptionKeyAsBase64, Base64.DEFAULT)
                return encryptWithKey(encryptionKeyBytes, it)
            }
        } catch (e: Exception) {
            Logger.w(e)
        }

        return null
    }

    fun decryptData(encryptedData: ByteArray): ByteArray? {
        try {
            val encryptionKeyBytes = Base64.decode(encryptionKeyAsBase64, Base64.DEFAULT)
            return decryptWithKey(encryptionKeyBytes, encryptedData)
        } catch (e: Exception) {
            Logger.w(e)
        }

        return null
    }

    // The random IV is prepended to the encrypted data
    private fun encryptWithKey(key: ByteArray, dataToEncrypt: ByteArray): ByteArray? {
        try {
            val cipher = Cipher.getInstance("AES/CFB8/NoPadding")

            // AES reports a 16-byte block, so the IV is 16 bytes, and CFB8 without padding keeps
            // the ciphertext the same length as its input: 100 input bytes give a 116-byte result.
            val blockSize = cipher.blockSize
            val keySpec = SecretKeySpec(key, "AES")

            val ivBytes = ByteArray(blockSize)
            secureRandom.nextBytes(ivBytes)

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(ivBytes))
            val encryptedData = cipher.doFinal(dataToEncrypt)

            val ivPlusEncryptedData = ByteArray(ivBytes.size + encryptedData.size)
            System.arraycopy(ivBytes, 0, ivPlusEncryptedData, 0, ivBytes.size)
            System.arraycopy(encryptedData, 0, ivPlusEncryptedData, ivBytes.size, encryptedData.size)

            return ivPlusEncryptedData
        } catch (e: Exception) {
            Logger.w(e)
        }

        return null
    }

    // Expects the IV in the first block of the encrypted data
    private fun decryptWithKey(key: ByteArray, encryptedData: ByteArray): ByteArray? {
        try {
            val cipher = Cipher.getInstance("AES/CFB8/NoPadding")

            val blockSize = cipher.blockSize
            val keySpec = SecretKeySpec(key, "AES")

            val ivSize = blockSize
            val ivBytes = ByteArray(ivSize)
            System.arraycopy(encryptedData, 0, ivBytes, 0, ivBytes.size)
            val ivParameterSpec = IvParameterSpec(ivBytes)

            // Input shorter than 16 bytes makes the IV copy throw, and the catch turns that into
            // null. Exactly 16 bytes decrypts to an empty array.
            val encryptedDataWithoutIV = ByteArray(encryptedData.size - ivSize)
            System.arraycopy(encryptedData, ivSize, encryptedDataWithoutIV, 0,
                encryptedDataWithoutIV.size)

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            return cipher.doFinal(encryptedDataWithoutIV)
        } catch (e: Exception) {
            Logger.w(e)
        }

        return null
    }

    private val secureRandom = SecureRandom()
}
