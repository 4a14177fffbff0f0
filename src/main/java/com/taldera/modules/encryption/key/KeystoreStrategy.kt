package com.taldera.modules.encryption.key

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import androidx.annotation.RequiresApi
import com.taldera.modules.encryption.utils.ByteHelperFuctions
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Strategy that keeps the key-encryption key inside the Android keystore and stores
 * secret keys locally, encrypted with that key.
 */
class KeystoreStrategy(androidContext: Context) : KeyManageProtocol(androidContext) {
    private val fixedIv: ByteArray = byteArrayOf(
        0x02.toByte(),
        0x03.toByte(),
        0x04.toByte(),
        0x01.toByte(),
        0x06.toByte(),
        0x17.toByte(),
        0x0C.toByte(),
        0x0B.toByte(),
        0x22.toByte(),
        0x15.toByte(),
        0x13.toByte(),
        0x0D.toByte())

    private val context: Context = androidContext

    override var encryptedKeySP: SharedPreferences = androidContext.getSharedPreferences(
        "taldeRaKeyEncryption", Context.MODE_PRIVATE
    )

    init {
        // Generating no expiring AES key for store value
        generateAESKeyIntoKeystoreIfPossible(keyEncryptionAlias)
    }

    /**
     * Generate AES for Android api 6.0+
     *
     * @param alias: alias for key inside keystore
     * @return secretKey
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun generateAESKeyIntoKeystoreIfPossible(alias: String, endDate: Date?): SecretKey? {
        val keyStore = KeyStore.getInstance(androidKeyStoreProvider)
        keyStore.load(null)
        // Check if the key is already exsit or not expired
        if (keyStore.containsAlias(alias) && getAESKeyFromKeystoreIfPossible(alias) != null) {
            return getAESKeyFromKeystoreIfPossible(alias)
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // Generating no expiring AES key for store value
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
            keyGenerator.init(256)
            val secretKey = keyGenerator.generateKey()

            //Save the raw-key
            saveAESKeyIntoKeystoreIfPossible(alias, secretKey.toRawKey())
            return secretKey
        } else {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
            val builder = KeyGenParameterSpec
                .Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setKeySize(256)
                .setRandomizedEncryptionRequired(false)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            if (endDate != null) {
                builder.setKeyValidityEnd(endDate)
            }

            val spec = builder.build()
            keyGenerator.init(spec)

            return keyGenerator.generateKey()
        }
    }

    /**
     * Return a previous generate Secret key with alias
     *
     * @param alias: alias for key inside keystore
     * @return secretKey
     */
    override fun getAESKeyFromKeystoreIfPossible(alias: String): SecretKey? {
        val keyStore = KeyStore.getInstance(androidKeyStoreProvider)
        keyStore.load(null)
        val entry: KeyStore.Entry? = keyStore.getEntry(alias, null)
        if (entry is KeyStore.SecretKeyEntry) {
            return entry.secretKey
        }
        return null
    }

    /**
     * Restore a secretKey from Local
     *
     * @param alias: alias for key inside Local store
     * @return ByteArray
     */
    override fun getSecretKeyFromLocal(alias: String): ByteArray? {
        val encryptedKey = super.getSecretKeyFromLocal(alias)
        if (encryptedKey != null) {
            val decryptKeyByte = getAESKeyFromKeystoreIfPossible(keyEncryptionAlias) ?: return null
            // Each save puts its own iv in front of the data; a key saved before that was
            // encrypted under fixedIv.
            val secretKey = try {
                decrypt(encryptedKey.copyOfRange(fixedIv.size, encryptedKey.size), decryptKeyByte, encryptedKey.copyOfRange(0, fixedIv.size))
            } catch (e: GeneralSecurityException) {
                decrypt(encryptedKey, decryptKeyByte, fixedIv)
            }
            return ByteHelperFuctions.hexStringToByteArray(secretKey)
        } else {
            return null
        }
    }

    /**
     * Save raw secretKey into keystore
     *
     * @param alias: alias for key inside keystore
     * @param secretKey: secretKey
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    @RequiresApi(Build.VERSION_CODES.M)
    override fun saveAESKeyIntoKeystoreIfPossible(alias: String, secretKey: ByteArray) {
        val keyStore = KeyStore.getInstance(androidKeyStoreProvider)
        keyStore.load(null)
        val keyEntry = KeyStore.SecretKeyEntry(secretKey.toAESSecretKey())
        val protParam = KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false)
            .build()
        keyStore.setEntry(alias, keyEntry, protParam)
    }

    /**
     * Save secretKey into Local
     *
     * @param alias: alias for key inside Local store
     * @param secretKey: bytearray for secretKey
     */
    override fun saveSecretKeyIntoLocal(alias: String, secretKey: ByteArray) {
        val encryptionKey = getAESKeyFromKeystoreIfPossible(keyEncryptionAlias) ?: return
        val secretKeyString = ByteHelperFuctions.bytesToHexString(secretKey)
        val iv = ByteArray(fixedIv.size).also { SecureRandom().nextBytes(it) }
        val encryptedKey = encrypt(secretKeyString, encryptionKey, iv)
        super.saveSecretKeyIntoLocal(alias, iv + encryptedKey)
    }
}
