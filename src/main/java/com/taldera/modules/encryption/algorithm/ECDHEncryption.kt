package com.taldera.modules.encryption.algorithm

import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.KeyAgreement

/**
 * The class is to generate key pairs using Elliptic Curve (ECC) and to estabish shared secret
 * using ECDH(Elliptic Curve Diffie-Hellman).
 */
object ECDHEncryption {

    private val keyAgreement = KeyAgreement.getInstance("ECDH")
    private var keySize = 384

    /**
     * Generate a key pair using Elliptic Curve.
     * @return a KeyPair with the Private and PublicKey
     */
    fun generateECDHKeyPair(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(keySize) }.generateKeyPair()

    /**
     * Get the shared secret of the last key agreement.
     * @param otherPublicKey is the key from the other side; it is not used.
     */
    fun getSharedSecret(otherPublicKey: Key): ByteArray = keyAgreement.generateSecret()

    /**
     * Performs the key agreement with our private key and the public key of the other side.
     */
    fun performKeyAgreement(myPrivateKey: Key, otherPublicKey: Key) {
        keyAgreement.init(myPrivateKey)
        keyAgreement.doPhase(otherPublicKey, true)
    }
}
