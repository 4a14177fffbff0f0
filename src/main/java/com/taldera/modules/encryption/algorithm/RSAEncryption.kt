package com.taldera.modules.encryption.algorithm

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

private const val ANDROID_KEYSTORE = "AndroidKeyStore"
private const val RX_TX_RSA_FORMAT = "RSA"
private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"

/**
 * The RSA transformation used for encryption and decryption.
 * */
fun getECB_PKCS1_PADDING(): String = ECB_PKCS1_PADDING

@Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class
)
fun generateRSAKeyPairIntoKeystore(alias: String, androidContext: Context): KeyPair? {
    val ks = KeyStore.getInstance(ANDROID_KEYSTORE)
    ks.load(null)

    // check if already exist an entry with this alias before of generate a new asymmetric keys
    if (ks.containsAlias(alias) && getRSAPrivateKey(alias) != null && getRSAPublicKey(alias) != null) {
        return KeyPair(getRSAPublicKey(alias), getRSAPrivateKey(alias))
    }

    val start = Calendar.getInstance()
    val end = Calendar.getInstance()
    end.add(Calendar.YEAR, 10)

    val spec = KeyPairGeneratorSpec.Builder(androidContext)
            .setAlias(alias)
            .setSubject(X500Principal(""))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()

    val gen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE)
    gen.initialize(spec)

    return gen.generateKeyPair()
}

/**
 * Encrypt the given *data* using an X.509 encoded *publicKey* with the asymmetric RSA algorithm
 */
fun encryptByPublicKey(data: ByteArray, publicKey: ByteArray): ByteArray? {
    val keySpec = X509EncodedKeySpec(publicKey)
    val publicKeyRSA = KeyFactory.getInstance(RX_TX_RSA_FORMAT).generatePublic(keySpec)
    val ciphertext = Cipher.getInstance(ECB_PKCS1_PADDING)
    ciphertext.init(Cipher.ENCRYPT_MODE, publicKeyRSA)
    return ciphertext.doFinal(data)
}

/**
 * Decrypt the given *encryptedData* using the given asymmetric RSA *privateKey*
 */
fun decryptByPrivateKey(encryptedData: ByteArray, privateKey: PrivateKey): ByteArray? {
    val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
    cipher.init(Cipher.DECRYPT_MODE, privateKey)
    return cipher.doFinal(encryptedData)
}

/**
 * Return a reference of the stored private key identified by the *alias* param
 */
fun getRSAPrivateKey(alias: String): PrivateKey? {
    val ks = KeyStore.getInstance(ANDROID_KEYSTORE)
    ks.load(null)

    return (ks.getEntry(alias, null) as? KeyStore.PrivateKeyEntry)?.privateKey
}

/**
 * Return a reference of the stored public key identified by the *alias* param
 */
fun getRSAPublicKey(alias: String): PublicKey? {
    val ks = KeyStore.getInstance(ANDROID_KEYSTORE)
    ks.load(null)

    return (ks.getEntry(alias, null) as? KeyStore.PrivateKeyEntry)?.let { entry -> entry.certificate.publicKey }
}
