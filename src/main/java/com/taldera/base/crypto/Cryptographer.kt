/*
 * Runs the ECDH key exchange for private conversations and picks the function that encrypts a
 * message's bytes. keyExchangeMessage sends our public key, creating and saving a key pair on
 * first use. On the receiving side, processAndSaveKeyData stores the peer's key and calls
 * deriveSharedSecret, which saves the agreed secret under the peer's gid. shouldExchangeKeys
 * checks that stored secret. encryptionCipher returns a byte function that either passes bytes
 * through or encrypts them with an AES key derived by HMAC-SHA256.
 */
package com.taldera.base.crypto

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.BROADCAST_EMERGENCY_FRAME_SIZE
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.PRIVATE_GROUP_FRAME_SIZE
import com.taldera.base.conversation.models.isKeyExchange
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.user.UserRepository
import com.taldera.modules.encryption.algorithm.encrypt
import com.taldera.modules.encryption.key.deriveHMACSHA256
import com.taldera.modules.encryption.key.toAESSecretKey
import java.security.PublicKey

class Cryptographer(
    val cryptoRepository: CryptoRepository,
    broadcastKeyRepository: BroadcastKeyRepository,
    val userRepository: UserRepository,
    conversationRepository: ConversationRepository
) {

    /**
     * Both instances return their input array itself, not a copy.
     */
    private val passThroughKeyExchange = PassThroughFunction()
    private val passThroughOther = PassThroughFunction(1)

    private class PassThroughFunction(val kind: Int = 0) : (ByteArray) -> ByteArray {
        override fun invoke(bytes: ByteArray) = when (kind) {
            0 -> bytes
            1 -> bytes
            else -> throw NullPointerException()
        }
    }

    /*
        Uses the other party's public key and our private key to create
        a shared secret via ECDH, then stores it under their gid
     */
    suspend fun deriveSharedSecret(forGid: Long, publicKey: PublicKey) {
        // Without a current user or a stored private key under our gid, nothing is derived or
        // saved.
        userRepository.getCurrentUser()?.apply {
            //let's load our private key
            cryptoRepository.getKey(gid.toString(), CryptoRepository.KeyType.PRIVATE)
                ?.toEcPrivateKey()?.apply message@{

                    //derive that secret

                    val sharedSecret = cryptoRepository.sharedSecretFromKeyAgreement(this@message, publicKey)

                    //store it

                    cryptoRepository.saveKey(forGid.toString(), sharedSecret, CryptoRepository.KeyType.SHARED_SECRET)

                }
        }
    }

    /*
        Builds a private key exchange message carrying our public key,
        generating and saving a key pair first if none exists yet
         */
    fun keyExchangeMessage(messageId: Long = 0L, sender: Long, receiver: Long, type: MessageType): Message {
        //fetch our public key
        (cryptoRepository.getKey(sender.toString(), CryptoRepository.KeyType.PUBLIC_SELF)
            ?: run {
                // The X.509 encoding of the new public key matches the stored form, so both
                // branches feed toEcPublicKey the same format.
                val keyPair = cryptoRepository.generateKeyPair()
                cryptoRepository.saveKeyPair(sender, keyPair)
                keyPair.public.encoded
            }).toEcPublicKey().run {
                //encode it as an uncompressed point

                val key = ECCompression.toUncompressedPoint(this)

                //build up the content

                val content = PublicKeyContent(key, type)

                //associate the content with our conversation

                return Message(content).apply {
                    // messageId defaults to 0, and the conversation id is the receiver's gid.
                    id = messageId
                    this.conversationId = receiver
                    senderGid = sender
                    recipientGid = receiver
                    conversationType = ConversationType.PRIVATE
                }
            }
    }

    /*
        Saves the other party's public key, then derives and saves the shared secret
     */
    suspend fun processAndSaveKeyData(forGid: Long, publicKeyContent: PublicKeyContent) {
        //store the other party's public key
        cryptoRepository.saveKey(forGid.toString(), publicKeyContent.key, CryptoRepository.KeyType.PUBLIC_OTHER)
        // The peer's key arrives as an uncompressed EC point, so it is parsed with
        // compactDataToEcPublicKey, not as X.509.
        deriveSharedSecret(forGid, publicKeyContent.key.compactDataToEcPublicKey())
    }

    /**
     * True only for PRIVATE conversations with no shared secret stored under the recipient gid, so
     * group and broadcast messages never ask for an exchange here.
     */
    fun shouldExchangeKeys(message: Message): Boolean =
        message.conversationType == ConversationType.PRIVATE &&
                !cryptoRepository.keyExists(message.recipientGid, CryptoRepository.KeyType.SHARED_SECRET)

    /**
     * The returned function captures key, limit and the ids, and is applied to the bytes later.
     */
    fun encryptionCipher(message: Message, key: ByteArray?, limit: Int, conversationId: Long, recipientGid: Long): (ByteArray) -> ByteArray? =
        when {
            // This check comes before the conversation type, so a private key-exchange message
            // travels unencrypted, before any shared secret exists.
            message.type.isKeyExchange() -> passThroughKeyExchange
            message.conversationType == ConversationType.PRIVATE || message.conversationType == ConversationType.GROUP
                    || message.conversationType == ConversationType.BROADCAST -> ({ bytes: ByteArray ->
                var encryptedBytes: ByteArray? = bytes
                // If key, iv or the shared-secret message is null, the function returns the input
                // bytes unchanged.
                if (key != null) {
                    val sharedSecretMessage = cryptoRepository.getSharedSecretMessage(
                        message.senderGid,
                        recipientGid,
                        conversationId,
                        message.conversationType, key,
                        CryptoRepository.ENCRYPTIONMODE.ENCRYPT)
                    val iv = message.iv
                    if (iv != null && sharedSecretMessage != null) {

                        var isAesGcm = true
                        // GCM is chosen only when limit is above the frame size. For example, a
                        // limit equal to BROADCAST_EMERGENCY_FRAME_SIZE selects the other mode,
                        // and one more selects GCM.
                        if (message.conversationType == ConversationType.BROADCAST) {
                            isAesGcm = limit > BROADCAST_EMERGENCY_FRAME_SIZE
                        } else
                            isAesGcm = limit > PRIVATE_GROUP_FRAME_SIZE

                        // The AES key for this message is derived with HMAC-SHA256 from key and
                        // sharedSecretMessage.
                        val hmacSharedKey = deriveHMACSHA256(key, sharedSecretMessage)!!.toAESSecretKey()
                        encryptedBytes = encrypt(bytes, hmacSharedKey, iv, isAesGcm)
                    }
                }

                encryptedBytes
            })
            else -> passThroughOther
        }
}
