/*
 * Decodes each frame that the connection manager delivers into a Message and passes it to the
 * registered listeners. Construction registers the receiver with the connection manager, and each
 * incoming frame is then handled in its own coroutine. The protobuf header is peeked to resolve
 * the conversation, and the payload is deserialized through a callback that decrypts it with a key
 * derived from the stored conversation or broadcast key. The factory then builds the message.
 * Frames that lack a usable key, hold unknown content or come from a blocked sender are dropped
 * before any listener sees them.
 */
package com.taldera.base.conversation

import com.google.protobuf.InvalidProtocolBufferException
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.BROADCAST_EMERGENCY_FRAME_SIZE
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.PRIVATE_GROUP_FRAME_SIZE
import com.taldera.base.conversation.models.UnknownContent
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.debug_tools.DiagnosticLogger
import com.taldera.base.extensions.conversationGid
import com.taldera.base.user.UserRepository
import com.taldera.modules.encryption.algorithm.IVGenerator
import com.taldera.modules.encryption.algorithm.decryptToRaw
import com.taldera.modules.encryption.key.deriveHMACSHA256
import com.taldera.modules.encryption.key.toAESSecretKey
import com.taldera.modules.messaging.GMDeserializer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Receives messages and de-serializes them according to type. Then, sends them off for final processing.
 */
class MessageReceiver(
    connectionManager: GTConnectionManager,
    val messageFactory: MessageFactory,
    val conversationRepository: ConversationRepository,
    val meshNodeRepository: MeshNodeRepository,
    val deserializer: GMDeserializer,
    val diagnosticLogger: DiagnosticLogger,
    val cryptoRepository: CryptoRepository,
    val userRepository: UserRepository
) : GTConnectionManager.GTIncomingMessageListener {

    /**
     * Consumers of decoded messages are called on the background coroutine that processed the
     * frame, not on the transport callback thread.
     */
    interface IncomingMessageListener {
        fun onIncomingMessage(message: Message)
    }

    /**
     * Each forEach iterates a snapshot of this copy-on-write list, so adding or removing a
     * listener from another coroutine during a dispatch does not throw and does not change the
     * dispatch in progress.
     */
    val incomingListeners: MutableList<IncomingMessageListener> = CopyOnWriteArrayList()

    init {
        // Registration happens during construction, so frames can arrive before any listener is
        // added; such messages are decoded and then dispatched to an empty list.
        connectionManager.addGTIncomingMessageListener(this)
    }

    /**
     * Both return the Boolean from the list; adding the same listener twice registers it twice,
     * and remove drops only the first occurrence.
     */
    fun addIncomingMessageListener(listener: IncomingMessageListener) = incomingListeners.add(listener)
    fun removeIncomingMessageListener(listener: IncomingMessageListener) = incomingListeners.remove(listener)

    override fun onIncomingMessage(messageData: GTMessageData) {
        // Runs off the transport callback in GlobalScope, so each message is handled on a
        // background coroutine. Any exception drops the message and is logged.
        GlobalScope.launch {
            try {
                // Set inside the decryption callback when a frame's key material is missing, and
                // read only after deserialize returns.
                var shouldAbortDeserialize = false
                val messageType = ConversationType.getEnumForValue(messageData.header.messageType)
                val proHeader = deserializer.peekProHeader(messageData.data)
                // The conversation id is resolved from the peeked header before decryption,
                // because it selects the shared-secret key and, for groups, the group record.
                val conversationId = proHeader.conversationGid(messageData, messageType, conversationRepository)
                val currentUser = userRepository.getCurrentUser()
                // For a GROUP, the group creator's id feeds the shared-secret derivation; for
                // every other type the conversation id is used in its place.
                val groupAdminId = when(messageType) {
                    ConversationType.GROUP -> conversationRepository.getGroup(conversationId)!!.creator
                    else -> conversationId
                }
                // The callback receives the encrypted payload and returns the bytes to parse;
                // unencrypted frames and types not matched below, such as EMERGENCY, get the
                // payload back unchanged.
                val deserialized = deserializer.deserialize(messageData.data) { encryptedMessageData ->
                    var deciphered: ByteArray? = encryptedMessageData

                    // This is computed from the whole frame size, not from the encrypted payload
                    // size, and it is passed to decryptToRaw on both the private and broadcast
                    // paths.
                    val containsTag = shouldMessageContainTag(messageData.data.size, messageType)

                    if (deserializer.isMessageEncrypted(messageData.data)) {
                        when (messageType) {
                            ConversationType.PRIVATE, ConversationType.GROUP -> {
                                val conversationKey = cryptoRepository.getKey(
                                    conversationId.toString(),
                                    CryptoRepository.KeyType.SHARED_SECRET
                                )

                                // If a frame is flagged encrypted but carries no encryption
                                // parameters, neither branch runs and the payload passes through
                                // unchanged.
                                if (conversationKey != null
                                    && deserializer.hasEncryptionParameters(messageData.data)) {
                                    // The shared-secret message needs both the sender gid from the
                                    // header and a current user; if either is missing, hmac stays
                                    // null.
                                    val hmac: ByteArray? = proHeader.senderGid?.let { senderGid ->
                                        currentUser?.let {
                                            cryptoRepository.getSharedSecretMessage(
                                                senderGid,
                                                groupAdminId,
                                                it.gid,
                                                // The type of message this is
                                                messageType,
                                                conversationKey,
                                                CryptoRepository.ENCRYPTIONMODE.DECRYPT
                                            )
                                        }
                                    }

                                    // The AES key is HMAC-SHA256 of the conversation key over the
                                    // shared-secret message.
                                    val secretKey =
                                        hmac?.let { deriveHMACSHA256(conversationKey, it) }!!.toAESSecretKey()

                                    deciphered = secretKey?.let {
                                        // The IV is the header IV joined with the sender gid, so
                                        // the sender's identity becomes part of every IV used
                                        // here.
                                        decryptToRaw(
                                            encryptedMessageData,
                                            it,
                                            IVGenerator.concatenateIV(
                                                proHeader.encryptionParameters.iv,
                                                proHeader.senderGid!!
                                            ).IV,
                                            containsTag
                                        )
                                    }
                                } else if (deserializer.hasEncryptionParameters(messageData.data)) {
                                    // Encrypted, but no conversation key to read it: drop the message
                                    shouldAbortDeserialize = true
                                }
                            }
                            ConversationType.BROADCAST -> {
                                // Broadcast frames name their key by UUID in the header; missing
                                // parameters or an empty UUID pass the payload through without
                                // aborting.
                                if (deserializer.hasEncryptionParameters(messageData.data)
                                    && proHeader.encryptionParameters.keyUuid.isNotEmpty()
                                ) {
                                    cryptoRepository.getKey(
                                        proHeader.encryptionParameters.keyUuid,
                                        CryptoRepository.KeyType.BROADCAST
                                    )?.let { broadcastKey ->
                                        val hmac: ByteArray? =
                                            proHeader.senderGid?.let { senderGid ->
                                                currentUser?.let {
                                                    cryptoRepository.getSharedSecretMessage(
                                                        senderGid,
                                                        groupAdminId,
                                                        it.gid,
                                                        // The type of message this is
                                                        messageType,
                                                        broadcastKey,
                                                        CryptoRepository.ENCRYPTIONMODE.DECRYPT
                                                    )
                                                }
                                            }

                                        // On success the callback returns straight away and skips
                                        // the abort flag below; a missing broadcast key or a null
                                        // hmac falls through to it.
                                        if (hmac != null) {
                                            val secretKey =
                                                deriveHMACSHA256(broadcastKey, hmac)!!.toAESSecretKey()

                                            return@deserialize decryptToRaw(
                                                encryptedMessageData,
                                                secretKey,
                                                IVGenerator.concatenateIV(
                                                    proHeader.encryptionParameters.iv,
                                                    proHeader.senderGid!!
                                                ).IV,
                                                containsTag
                                            )
                                        }
                                    }
                                    // No broadcast key or shared secret available: drop the message
                                    shouldAbortDeserialize = true
                                }
                            }
                        }
                    }
                    deciphered
                }
                // Dropped frames return silently, with no log entry and no dispatch.
                if (shouldAbortDeserialize) return@launch
                val message = messageFactory.createMessageFrom(
                    messageData,
                    deserialized.first,
                    deserialized.second,
                    messageType
                )
                // This check runs before diagnostic logging, so blocked or unknown messages are
                // neither logged nor dispatched.
                if (message.isSenderBlocked()) return@launch
                diagnosticLogger.log(message, messageData)
                // Listeners run in order on this coroutine; one that throws lands in the catch
                // below and stops the remaining listeners for this message.
                incomingListeners.forEach { it.onIncomingMessage(message) }
            } catch (exception: Exception) {
                // Every failure, including a failed !! lookup and a listener exception, is logged
                // here and the message is dropped; nothing is retried.
                when (exception) {
                    is InvalidProtocolBufferException -> {
                        Logger.e("Unable to de-serialize data")
                    }
                    is IOException -> {
                        Logger.e("IOException \n" + exception.message)
                    }
                    else -> {
                        Logger.e("Unable to process incoming message \n" + exception)
                    }
                }
            }
        }
    }

    // Size threshold above which a message of the given type carries a tag
    private fun shouldMessageContainTag(messageSize: Int, conversationType: ConversationType): Boolean {
        // For example, a PRIVATE frame one byte over PRIVATE_GROUP_FRAME_SIZE returns true, while
        // one exactly at that size returns false; types not listed always expect a tag.
        return when (conversationType) {
            ConversationType.PRIVATE, ConversationType.GROUP -> messageSize > PRIVATE_GROUP_FRAME_SIZE
            ConversationType.BROADCAST, ConversationType.EMERGENCY -> messageSize > BROADCAST_EMERGENCY_FRAME_SIZE
            else -> true
        }
    }

    /**
     * This serves as the general drop filter: UnknownContent always counts as blocked, otherwise a
     * known node's isBlocked flag decides, and for a sender with no node record the result is true
     * only when the sender gid equals the current user's gid.
     */
    suspend fun Message.isSenderBlocked(): Boolean {
        return when {
            content is UnknownContent -> true
            else -> meshNodeRepository.getNodeByGid(senderGid)?.isBlocked ?: (userRepository.getCurrentUser()?.gid == senderGid)
        }
    }
}
