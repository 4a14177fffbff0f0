/*
 * Base for key strategies: subclasses supply the preference store and AES key generation, lookup
 * and saving, while the base turns byte keys into strings in that store, runs AES-GCM encryption
 * and decryption, and removes keystore entries. Clearing empties the preferences and then deletes
 * keystore aliases, optionally keeping the entry under keyEncryptionAlias. Subclasses must set
 * encryptedKeySP before any preference method runs, since each one reads it.
 */
package com.taldera.modules.encryption.key

import android.content.Context
import android.content.SharedPreferences
import com.taldera.modules.encryption.utils.ByteHelperFuctions
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Date
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

abstract class KeyManageProtocol(androidContext: Context) {
    companion object {
        const val encryptedKeySPName = "taldeRaKeyEncryption"
        const val AESKeySize = 256
        const val defaultTagLength = 128
        const val cipherMode: String = "AES/GCM/NoPadding"
    }
    /**
     * Alias of the entry that clearClientKeys keeps; CustomStrategy holds its RSA pair under it.
     */
    internal val keyEncryptionAlias = "KeyEncryption"
    internal val androidKeyStoreProvider = "AndroidKeyStore"
    abstract var encryptedKeySP: SharedPreferences

    abstract fun generateAESKeyIntoKeystoreIfPossible(alias: String, endDate: Date? = null): SecretKey?
    abstract fun getAESKeyFromKeystoreIfPossible(alias: String): SecretKey?
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    abstract fun saveAESKeyIntoKeystoreIfPossible(alias: String, secretKey: ByteArray)

    open fun getSecretKeyFromLocal(alias: String): ByteArray? {
        if (encryptedKeySP.contains(alias)) {
            encryptedKeySP.getString(alias, "")?.also {
                // Turns the stored string back into bytes with the counterpart of the conversion
                // used in saveSecretKeyIntoLocal.
                return ByteHelperFuctions.hexStringToByteArray(it)
            }
        }
        return null
    }

    open fun saveSecretKeyIntoLocal(alias: String, secretKey: ByteArray) {
        val editor = encryptedKeySP.edit()
        editor.putString(alias, ByteHelperFuctions.bytesToHexString(secretKey))
        // commit writes synchronously, so an immediate read sees the key; the clear and remove
        // calls below use asynchronous apply.
        editor.commit()
    }

    // Deletes all keystore entries; the key encryption entry is kept when keepEncryptionKey is true
    fun deleteKeystoreEntries(keepEncryptionKey: Boolean) {
        val keyStore: KeyStore = KeyStore.getInstance(androidKeyStoreProvider).apply {
            load(null)
        }
        val entries: Enumeration<String> = keyStore.aliases()
        while (entries.hasMoreElements()) {
            val alias = entries.nextElement()
            // Example: aliases A and KeyEncryption with keepEncryptionKey true remove only A; with
            // false both are removed.
            if (alias != keyEncryptionAlias) {
                keyStore.deleteEntry(alias)
            } else if (!keepEncryptionKey) {
                keyStore.deleteEntry(alias)
            }
        }
    }

    open fun clearAllKeys() {
        encryptedKeySP.edit().clear().apply()
        deleteKeystoreEntries(false)
    }

    open fun clearClientKeys() {
        encryptedKeySP.edit().clear().apply()
        deleteKeystoreEntries(true)
    }

    /**
     * The caller supplies the IV, which must not repeat under the same key for GCM; the tag of
     * tagLength bits, 128 by default, is appended to the returned ciphertext.
     */
    open fun encrypt(
        plainText: String,
        secretKey: SecretKey,
        iv: ByteArray,
        tagLength: Int = defaultTagLength
    ): ByteArray {
        return Cipher.getInstance(cipherMode).apply {
            init(
                Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(tagLength, iv)
            )
        }.doFinal(plainText.toByteArray())
    }

    /**
     * doFinal throws if the key, IV, tag length or data differ from those used to encrypt; the
     * bytes become a String in the platform default charset, matching toByteArray in encrypt.
     */
    open fun decrypt(
        encryptedRawData: ByteArray,
        secretKey: SecretKey,
        iv: ByteArray,
        tagLength: Int = defaultTagLength
    ): String {
        return Cipher.getInstance(cipherMode).apply {
            init(
                Cipher.DECRYPT_MODE, secretKey,
                GCMParameterSpec(tagLength, iv)
            )
        }.let {
            it.doFinal(encryptedRawData)
        }.let {
            String(it)
        }
    }

    open fun removeKey(keyAlias: String) {
        // One alias names both the keystore entry and the preference value, so both are removed
        // together.
        KeyStore.getInstance(androidKeyStoreProvider).apply {
            load(null)
            deleteEntry(keyAlias)
        }
        encryptedKeySP.edit().remove(keyAlias).apply()
    }
}
