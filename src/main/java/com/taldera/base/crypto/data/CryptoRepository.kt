/*
 * Declares the key operations the messaging code relies on: generating and storing EC key pairs,
 * reading keys by alias and type, deriving a shared secret by key agreement, and building the
 * per-conversation shared-secret message from a gid, a public key and a secret.
 */
package com.taldera.base.crypto.data

import com.taldera.base.conversation.models.ConversationType
import com.taldera.modules.encryption.algorithm.IVParameter
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey

interface CryptoRepository {

    fun generateKeyPair(): KeyPair

    fun generateIVParameter(senderGid: Long): IVParameter

    fun saveKeyPair(currentUserGid: Long, keyPair: KeyPair)

    fun saveKey(alias: String, key: ByteArray, keyType: KeyType)

    fun sharedSecretFromKeyAgreement(myPrivateKey: PrivateKey, otherPublicKey: PublicKey): ByteArray

    fun deleteAllKeys()

    fun keyExists(forGid: Long, keyType: KeyType) : Boolean

    fun getKey(alias: String, keyType: KeyType): ByteArray?

    fun getSharedSecretMessage(
            senderGid: Long,
            conversationGid: Long,
            myGid: Long,
            conversationType: ConversationType,
            sharedSecret: ByteArray,
            encryptionMode: ENCRYPTIONMODE
    ): ByteArray?

    enum class KeyType {
        // The implementation puts these names in front of stored aliases, so renaming an entry
        // leaves keys saved under the old name unreadable.
        BROADCAST,
        PRIVATE,
        PUBLIC_SELF,
        PUBLIC_OTHER,
        SHARED_SECRET
    }

    /**
     * Chooses which party's public key goes into the shared-secret message.
     */
    enum class ENCRYPTIONMODE {
        ENCRYPT,
        DECRYPT
    }

}
