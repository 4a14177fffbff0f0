/*
 * Keeps 32-byte AES keys in shared preferences rather than in the keystore, wrapping each one with
 * an RSA key pair held in the keystore under keyEncryptionAlias. Construction opens the
 * preferences and calls generateRSAKeyPairIntoKeystore, so the pair exists before any save or
 * read. Generation first tries a read; on a miss it draws random bytes and saves them. Saving and
 * reading go through saveSecretKeyIntoLocal and getSecretKeyFromLocal, which wrap and unwrap the
 * bytes around the base class's preference storage.
 */
package com.taldera.modules.encryption.key

import android.content.Context
import android.content.SharedPreferences
import com.taldera.modules.encryption.algorithm.decryptByPrivateKey
import com.taldera.modules.encryption.algorithm.encryptByPublicKey
import com.taldera.modules.encryption.algorithm.generateRSAKeyPairIntoKeystore
import com.taldera.modules.encryption.algorithm.getRSAPrivateKey
import com.taldera.modules.encryption.algorithm.getRSAPublicKey
import com.taldera.modules.encryption.utils.RandomGenerator
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Date
import javax.crypto.SecretKey

class CustomStrategy @Throws(
    IOException::class,
    InvalidAlgorithmParameterException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    CertificateException::class
) constructor(androidContext: Context) : KeyManageProtocol(androidContext) {
    private val context = androidContext
    final override var encryptedKeySP: SharedPreferences
    init {
        encryptedKeySP = androidContext.getSharedPreferences(KeyManageProtocol.encryptedKeySPName, Context.MODE_PRIVATE)
        // Runs on every construction; whether an existing pair is kept or replaced is decided
        // inside generateRSAKeyPairIntoKeystore.
        generateRSAKeyPairIntoKeystore(keyEncryptionAlias, context)
    }

    override fun generateAESKeyIntoKeystoreIfPossible(alias: String, endDate: Date?): SecretKey? {
        getAESKeyFromKeystoreIfPossible(alias)?.let {
            return it
        }
        // 32 random bytes give a 256-bit key, matching AESKeySize.
        val key = RandomGenerator.generateByteArray(32)
        saveAESKeyIntoKeystoreIfPossible(alias, key)
        // The key is built from the in-memory bytes rather than read back from storage, so it is
        // returned even when the save stored nothing.
        return key.toAESSecretKey()
    }

    override fun getAESKeyFromKeystoreIfPossible(alias: String): SecretKey? {
        val key = getSecretKeyFromLocal(alias) ?: return null
        return key.toAESSecretKey()
    }

    // Stored keys are RSA-encrypted; decrypt them with the keystore private key
    override fun getSecretKeyFromLocal(alias: String): ByteArray? {
        super.getSecretKeyFromLocal(alias)?.also {
            // A stored value with no readable private key still yields null, the same result as a
            // missing alias.
            val privateKey = getRSAPrivateKey(keyEncryptionAlias) ?: return null
            return decryptByPrivateKey(it, privateKey)
        }
        return null
    }

    override fun saveAESKeyIntoKeystoreIfPossible(alias: String, secretKey: ByteArray) {
        saveSecretKeyIntoLocal(alias, secretKey)
    }

    // Encrypts the key with the keystore public key before storing it
    override fun saveSecretKeyIntoLocal(alias: String, secretKey: ByteArray) {
        // If the public key cannot be read, nothing is stored and no error is raised; the same
        // holds when encryptByPublicKey returns null.
        val keyData = getRSAPublicKey(keyEncryptionAlias)?.encoded ?: return
        encryptByPublicKey(secretKey, keyData)?.also {
            super.saveSecretKeyIntoLocal(alias, it)
        }
    }
}
