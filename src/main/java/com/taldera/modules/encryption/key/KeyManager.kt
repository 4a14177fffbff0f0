/*
 * Forwards each overridable key operation to a replaceable delegate strategy, starting with a
 * KeystoreStrategy built from the same context. The preference store is copied from the delegate
 * once at construction, so assigning a different keyManageDelegate later leaves encryptedKeySP
 * pointing at the first delegate's store while forwarded calls use the new one.
 */
package com.taldera.modules.encryption.key

import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Date
import javax.crypto.SecretKey

class KeyManager(context: Context) : KeyManageProtocol(context){
    private val context = context
    // All operations are delegated to this strategy
    var keyManageDelegate: KeyManageProtocol= KeystoreStrategy(context)
    override var encryptedKeySP: SharedPreferences = keyManageDelegate.encryptedKeySP

    override fun generateAESKeyIntoKeystoreIfPossible(alias: String, endDate: Date?): SecretKey? = keyManageDelegate.generateAESKeyIntoKeystoreIfPossible(alias, endDate)

    override fun getAESKeyFromKeystoreIfPossible(alias: String): SecretKey? = (keyManageDelegate.getAESKeyFromKeystoreIfPossible(alias))

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun saveAESKeyIntoKeystoreIfPossible(alias: String, secretKey: ByteArray) = keyManageDelegate.saveAESKeyIntoKeystoreIfPossible(alias, secretKey)

    override fun getSecretKeyFromLocal(alias: String): ByteArray? = keyManageDelegate.getSecretKeyFromLocal(alias)

    override fun saveSecretKeyIntoLocal(alias: String, secretKey: ByteArray) = keyManageDelegate.saveSecretKeyIntoLocal(alias, secretKey)

    override fun clearAllKeys() = keyManageDelegate.clearAllKeys()

    override fun clearClientKeys() = keyManageDelegate.clearClientKeys()

    /**
     * Overrides inherit the base defaults, so a call without tagLength passes 128 through to the
     * delegate.
     */
    override fun encrypt(plainText: String, secretKey: SecretKey, iv: ByteArray, tagLength: Int): ByteArray = keyManageDelegate.encrypt(plainText, secretKey, iv, tagLength)

    override fun decrypt(encryptedRawData: ByteArray, secretKey: SecretKey, iv: ByteArray, tagLength: Int): String = keyManageDelegate.decrypt(encryptedRawData, secretKey, iv, tagLength)

    /**
     * deleteKeystoreEntries is final in the base class, so on a KeyManager it runs directly rather
     * than through the delegate; both reach the same Android keystore.
     */
    override fun removeKey(keyAlias: String) = keyManageDelegate.removeKey(keyAlias)
}
