package com.taldera.modules.encryption.algorithm

import android.util.Log

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec

const val GCM_TAG_LENGTH = 16
const val IV_Length = 12
private const val AES_GCM = "AES/GCM/NoPadding"
private const val TAG = "AESEncryption"

fun encrypt(plaintext: ByteArray, key: SecretKey, initVector: ByteArray, withTag: Boolean = true): ByteArray? {
    val cipherText = runGcm(plaintext, key, initVector, Cipher.ENCRYPT_MODE)

    if (!withTag) {
        cipherText?.let {
            // Remove the last 16 Bytes, which are the generated Tag from GCM algorithm
            val encryptedLength = it.size - GCM_TAG_LENGTH

            return if (encryptedLength >= 0) {
                it.copyOf(encryptedLength)
            } else {
                Log.d(TAG, "Invalid length for TAG")
                return null
            }
        }
    }

    return cipherText
}

fun decryptToString(plaintext: ByteArray, key: SecretKey, initVector: ByteArray, withTag: Boolean = true): String? {
    val plain = if (withTag) {
        runGcm(plaintext, key, initVector, Cipher.DECRYPT_MODE)
    } else {
        // For AES-CTR, the "initVector" will be the 12 Bytes ENCRYPT-IV.
        decryptCtrWithoutTag(plaintext, key, initVector)
    }

    return plain?.let {
        String(it)
    }
}

fun decryptToRaw(plaintext: ByteArray, key: SecretKey, initVector: ByteArray, withTag: Boolean = true) =
    if (withTag) {
        runGcm(plaintext, key, initVector,Cipher.DECRYPT_MODE)
    } else {
        // for AES-CTR, the "initVector" will be the 12 Bytes ENCRYPT-IV.
        decryptCtrWithoutTag(plaintext, key, initVector)
    }

private fun runGcm(
    plaintext: ByteArray,
    key: SecretKey,
    initVector: ByteArray,
    mode: Int
): ByteArray? {
    try {
        val cipher = Cipher.getInstance(AES_GCM).apply {
            init(
                mode,
                key,
                GCMParameterSpec(GCM_TAG_LENGTH * 8, initVector)
            )
        }

        return cipher.doFinal(plaintext)
    } catch (e: Exception) {
         e.localizedMessage?.let {
            Log.d(TAG, it)
        }
    }

    return null
}

/*
 * Decrypting using AES CTR Mode, for data whose 16 Bytes GCM tag has been truncated.
 * The keystream matches the one AES/GCM/NoPadding uses for encryption, so data encrypted
 * with GCM and stripped of its tag can be decrypted here.
 */
private fun decryptCtrWithoutTag(
    plaintext: ByteArray,
    key: SecretKey,
    initVector: ByteArray
): ByteArray? {
    if (initVector.size != IV_Length) {
        Log.e(TAG, "Decryption without TAG only works for 12 Bytes length IV!")
        return null
    }

    try {
        // Adding the 4 Bytes block counter for CTR to IV to create a full 16 Bytes IV for AES CTR!
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        val fullLengthIV = initVector + byteArrayOf(0, 0, 0, 2)

        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            IvParameterSpec(fullLengthIV)
        )

        return cipher.doFinal(plaintext)
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.d(TAG, it)
        }
    }

    return null
}
