/*
 * Implements the crypto repository on top of a key manager that stores byte keys by name, an ECDH
 * helper and a broadcast-key source. Private, public and shared-secret keys are written and read
 * under the key-type name followed by the alias, so saveKeyPair, saveKey, getKey and keyExists
 * share one naming scheme. Broadcast keys are never saved here and are read from the broadcast-key
 * source instead. getSharedSecretMessage reads the public keys that saveKeyPair and saveKey stored
 * and joins them with a gid and the shared secret.
 */
package com.taldera.base.crypto.data

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.crypto.ECCompression
import com.taldera.base.crypto.toEcPublicKey
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.modules.encryption.algorithm.ECDHEncryption
import com.taldera.modules.encryption.algorithm.IVGenerator
import com.taldera.modules.encryption.algorithm.IVParameter
import com.taldera.modules.encryption.key.KeyManager
import com.taldera.modules.encryption.utils.RandomGenerator
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey

class CryptoRepositoryImpl(
        private val keyManager: KeyManager,
        private val ecdhEncryption: ECDHEncryption,
        randomGenerator: RandomGenerator,
        private val broadcastKeySharing: BroadcastKeySharing,
        diagnosticLogRepository: DiagnosticLogRepository
) : CryptoRepository {
    override fun deleteAllKeys() {
        keyManager.clearClientKeys()
    }

    /**
     * Looks up type.name + gid, so PRIVATE with gid 42 gives "PRIVATE42". A missing or zero-length
     * entry counts as absent. For BROADCAST this still checks the local store, not the
     * broadcast-key source.
     */
    override fun keyExists(forGid: Long, type: CryptoRepository.KeyType): Boolean {
        val keyAlias = type.name + forGid
        val key = keyManager.getSecretKeyFromLocal(keyAlias)
        return key != null && key.isNotEmpty()
    }

    override fun getKey(alias: String, keyType: CryptoRepository.KeyType): ByteArray? {
        // The unprefixed BROADCAST name is never used, because the BROADCAST branch below passes
        // alias straight to the broadcast source.
        val keyName = if (keyType == CryptoRepository.KeyType.BROADCAST) {
            alias
        } else {
            keyType.name + alias
        }

        return when (keyType) {
            CryptoRepository.KeyType.PUBLIC_SELF,
            CryptoRepository.KeyType.PUBLIC_OTHER,
            CryptoRepository.KeyType.SHARED_SECRET,
            CryptoRepository.KeyType.PRIVATE -> keyManager.getSecretKeyFromLocal(keyName)
            CryptoRepository.KeyType.BROADCAST -> broadcastKeySharing.getBroadcastKey(alias)
        }
    }

    /**
     * Private and group chats yield gid bytes + public key bytes + shared secret, and broadcasts
     * yield gid bytes + shared secret. Any other conversation type yields null. Each !! throws if
     * the needed public key was never saved.
     */
    override fun getSharedSecretMessage(
            senderGid: Long,
            conversationCreatorGid: Long,
            myGid: Long,
            conversationType: ConversationType,
            sharedSecret: ByteArray,
            encryptionmode: CryptoRepository.ENCRYPTIONMODE
    ): ByteArray? {
        return when (conversationType) {
            ConversationType.PRIVATE -> {
                val alias = senderGid.toString()
                val gidBytes = senderGid.let { ByteUtils.longToByteArray(it) }

                // When encrypting, the sender's own stored encoded public key is parsed and
                // re-encoded as an uncompressed EC point. When decrypting, the stored PUBLIC_OTHER
                // bytes are used as they are.
                val publicBytes = when (encryptionmode) {
                    CryptoRepository.ENCRYPTIONMODE.ENCRYPT ->
                        ECCompression.toUncompressedPoint(getKey(alias, CryptoRepository.KeyType.PUBLIC_SELF)!!.toEcPublicKey())
                    CryptoRepository.ENCRYPTIONMODE.DECRYPT -> getKey(alias, CryptoRepository.KeyType.PUBLIC_OTHER)!!
                }
                gidBytes + publicBytes + sharedSecret
            }
            ConversationType.GROUP -> {
                val alias = conversationCreatorGid.toString()
                val gidBytes = conversationCreatorGid.let { ByteUtils.longToByteArray(it) }
                // Groups use the creator's key. A creator reads their own PUBLIC_SELF key, and
                // every other member reads the creator's PUBLIC_OTHER key.
                val publicBytes = if (conversationCreatorGid == myGid) {
                    ECCompression.toUncompressedPoint(getKey(myGid.toString(), CryptoRepository.KeyType.PUBLIC_SELF)!!.toEcPublicKey())
                } else {
                    getKey(alias, CryptoRepository.KeyType.PUBLIC_OTHER)!!
                }
                gidBytes + publicBytes + sharedSecret
            }
            ConversationType.BROADCAST -> {
                val gidBytes = senderGid.let { ByteUtils.longToByteArray(it) }
                gidBytes + sharedSecret
            }
            else -> null
        }
    }

    override fun saveKey(alias: String, key: ByteArray, keyType: CryptoRepository.KeyType) {
        val keyName = keyType.name + alias
        when (keyType) {
            // Broadcast keys are dropped without saving. They are only read through the
            // broadcast-key source.
            CryptoRepository.KeyType.BROADCAST -> return
            else -> keyManager.saveSecretKeyIntoLocal(keyName, key)
        }
    }

    override fun sharedSecretFromKeyAgreement(myPrivateKey: PrivateKey, otherPublicKey: PublicKey): ByteArray {
        // Runs the agreement on the ecdhEncryption instance and then returns the secret it gives
        // for the other public key. The two calls are made in this order.
        ecdhEncryption.performKeyAgreement(myPrivateKey, otherPublicKey)
        return ecdhEncryption.getSharedSecret(otherPublicKey)
    }

    override fun saveKeyPair(currentUserGid: Long, keyPair: KeyPair) {
        // Stores the encoded keys as PRIVATE<gid> and PUBLIC_SELF<gid>. These are the names that
        // getKey and the ENCRYPT path of getSharedSecretMessage read back.
        saveKey(currentUserGid.toString(), keyPair.private.encoded, CryptoRepository.KeyType.PRIVATE)
        saveKey(currentUserGid.toString(), keyPair.public.encoded, CryptoRepository.KeyType.PUBLIC_SELF)
    }

    override fun generateKeyPair(): KeyPair {
        return ecdhEncryption.generateECDHKeyPair()
    }

    override fun generateIVParameter(senderGid: Long): IVParameter {
        return IVGenerator.generateIVParameter(senderGid)
    }
}
