/*
 * Sends outgoing messages through the connection manager's command center and reports each status
 * change (SENDING, SENT, NACK, SUCCESS) to registered listeners. A public send marks the message,
 * queues it, and then either sends a public key request first or drains the conversation's queue
 * through the private send. The private send builds an encrypted payload on the IO dispatcher and
 * issues it. The command callback stores the returned ack id in pendingMessages. A later
 * acknowledgement from the connection manager matches that id and marks the message SUCCESS. Key
 * exchange events save the peer's key and then reply, or release messages queued for that peer.
 */
package com.taldera.base.conversation

import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.isKeyExchange
import com.taldera.base.crypto.Cryptographer
import com.taldera.base.crypto.PublicKeyContent
import com.taldera.base.crypto.PublicKeyEvent
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.debug_tools.DiagnosticLogger
import com.taldera.base.user.UserRepository
import com.taldera.modules.messaging.GMBaseMessage
import com.taldera.modules.messaging.messagedata.GMHeaderData.EncryptionParameters
import com.taldera.modules.messaging.messagedata.GMHeaderData.GMProHeader

import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Use MessageSender to interact with the SDK and send messages.
 */
class MessageSender(
        private val connectionManager: GTConnectionManager,
        private val userRepository: UserRepository,
        private val diagnosticLogger: DiagnosticLogger,
        private val cryptographer: Cryptographer,
        private val cryptoRepository: CryptoRepository,
        private val broadcastKeyRepository: BroadcastKeyRepository,
        private val conversationRepository: ConversationRepository
) : GTConnectionManager.GTAcknowledgedMessageListener, PublicKeyEvent {

    /**
     * Holds messages per Long key. Public sends queue by message and drain by conversationId,
     * while a public key response drains the queue keyed by the responding gid.
     */
    private val messageQueues: HashMap<Long, Queue<Message>> = HashMap()
    /**
     * Messages the server accepted and gave an ack id; each stays here until onAcknowledgedMessage
     * removes it.
     */
    private val pendingMessages: MutableList<Message> = ArrayList()
    /**
     * A copy-on-write list, so listeners can be added or removed while a notification is running.
     */
    private val statusListeners: MutableList<MessageStatusListener> = CopyOnWriteArrayList()

    init {
        // Registers at construction, so acknowledgements reach onAcknowledgedMessage for the whole
        // life of the sender.
        connectionManager.addGTAcknowledgedMessageListener(this)
    }

    fun addMessageStatusListener(listener: MessageStatusListener) =
            statusListeners.add(listener)

    fun removeMessageStatusListener(listener: MessageStatusListener) =
            statusListeners.remove(listener)

    interface MessageStatusListener {
        fun onMessageStatusUpdate(message: Message)
        fun onMessageError(message: Message, error: GTError)
    }

    /**
     * Sends a message asynchronously after setting its status to SENDING, and using the
     * GTMessageMetaData for the provided conversation type, and if it's periodic.
     *
     * UI can be updated on message status changes using a MessageStatusListener, added with
     * the addMessageStatusListener(listener) method.
     *
     * @param message - The message to be sent.
     * @param conversationType - Type of conversation the message belongs to. It is used to
     * set the GTMessageMetaData used for the message send.
     * @param isPeriodic - Whether the message is being sent periodically. Defaults to false.
     */
    fun sendMessage(message: Message, conversationType: ConversationType, isPeriodic: Boolean = false) {
        // timesSent counts every call, so a resend of the same Message object raises it again.
        message.apply {
            status = MessageStatus.SENDING
            this.conversationType = conversationType
            this.isPeriodic = isPeriodic
            timesSent += 1
        }
        // Listeners see SENDING before any network work starts.
        notifyStatusListeners(message)

        // The message is queued first in both branches, so a key exchange does not lose it.
        messageQueues.add(message)
        when {
            // The key request reuses the original message id and its sender and recipient gids.
            cryptographer.shouldExchangeKeys(message) -> sendMessage(cryptographer.keyExchangeMessage(message.id, sender = message.senderGid, receiver = message.recipientGid, type = MessageType.PUBLIC_KEY_REQUEST))
            else -> messageQueues.execute(message.conversationId) { sendMessage(message = it) }
        }
    }

    /**
     * Does the actual network send of one message on a coroutine on the IO dispatcher, so callers
     * return at once.
     */
    private fun sendMessage(message: Message) {
        GlobalScope.launch(Dispatchers.IO) {
            // Only private and group conversations address a recipient gid; every other
            // conversation type sends 0L.
            val recipient = when {
                message.conversationType.isPrivateOrGroup() -> message.recipientGid
                else -> 0L
            }
            val metaData = GTMessageMetaData(
                    message.conversationType.metaData(),
                    recipient,
                    message.isPeriodic
            )

            // A failed encryption surfaces as IllegalStateException from buildPayload. The message
            // then becomes NACK and nothing is sent or logged.
            val payload = try {
                buildPayload(message)
            } catch (e: IllegalStateException) {
                message.status = MessageStatus.NACK
                notifyStatusListeners(message)
                return@launch
            }
            connectionManager.commandCenter.sendMessage(
                    metaData,
                    payload,
                    { response ->
                        response.sendMessageResponseData?.let {
                            // An ack id is recorded only when the response carries send data.
                            // Without it, the message can never reach SUCCESS.
                            pendingMessages.add(message.apply { ackId = it.messageId })
                        }
                        // Any response code other than POSITIVE is a NACK, and the server's
                        // nackError is kept on the message.
                        message.status = when (response.responseCode) {
                            GTResponseCode.POSITIVE -> {
                                MessageStatus.SENT
                            }
                            else -> {
                                message.nackError = response.nackError
                                MessageStatus.NACK
                            }
                        }
                        notifyStatusListeners(message)
                    },
                    object : GTErrorListener { override fun onError(error: GTError) {
                        message.status = MessageStatus.NACK
                        notifyStatusListeners(message, error)
                    }}
            )
            // Logs right after the send is issued, before any response arrives.
            diagnosticLogger.log(message = message, payloadData = payload)
        }
    }

    override fun onAcknowledgedMessage(messageId: String) {
        // Only the first message with a matching ack id is updated, and ids that were never
        // recorded are ignored.
        pendingMessages.firstOrNull { it.ackId == messageId }?.let {
            pendingMessages.remove(it)
            it.status = MessageStatus.SUCCESS
            notifyStatusListeners(it)
        }
    }

    /**
     * Saves the requesting peer's key data, then answers with a PUBLIC_KEY_RESPONSE from the
     * current user. If there is no current user, no reply is sent.
     */
    override fun publicKeyRequestEvent(gid: Long, publicKeyContent: PublicKeyContent) {
        GlobalScope.launch {
            cryptographer.processAndSaveKeyData(gid, publicKeyContent)
            userRepository.getCurrentUser()?.let {
                sendMessage(message = cryptographer.keyExchangeMessage(sender = it.gid, receiver = gid, type = MessageType.PUBLIC_KEY_RESPONSE))
            }
        }
    }

    /**
     * Once the peer's key is saved, the messages queued under that peer's gid are sent.
     */
    override fun publicKeyResponseEvent(gid: Long, publicKeyContent: PublicKeyContent) {
        GlobalScope.launch {
            cryptographer.processAndSaveKeyData(gid, publicKeyContent)
            messageQueues.execute(gid) { sendMessage(message = it) }
        }
    }

    /**
     * Builds the serialized message and encrypts it. It picks the key by conversation type,
     * attaches an IV only when a key exists, and throws IllegalStateException when the cipher
     * yields nothing.
     */
    suspend fun buildPayload(message: Message): ByteArray {
        var p2pKey: ByteArray? = null
        val sender = userRepository.getCurrentUser()

        val group = when (message.conversationType) {
            // A GROUP message needs its group to exist in the repository.
            ConversationType.GROUP -> conversationRepository.getGroup(message.conversationId)!!
            else -> null
        }
        // For a group whose creator is "42", this gives 42L. For any other type, it falls back to
        // conversationId.
        val creatorGid = group?.creator?.toLong() ?: message.conversationId

        // Key exchange messages get no key and no IV
        if (!message.type.isKeyExchange()) {
            when (message.conversationType) {
                ConversationType.BROADCAST -> {
                    // A broadcast is given a key only when encryption is enabled and a key is
                    // selected. The key's uuid is also stored on the message for the header.
                    if (broadcastKeyRepository.getEncryptionEnableSetting()) {
                        val currentBroadcastKey = broadcastKeyRepository.getSelectedKey()
                        if (currentBroadcastKey != null) {
                            message.broadcastKeyUUID = currentBroadcastKey.uuid
                            p2pKey = cryptoRepository.getKey(currentBroadcastKey.uuid, CryptoRepository.KeyType.BROADCAST)
                        }
                    }
                }
                else -> p2pKey = cryptoRepository.getKey(message.recipientGid.toString(), CryptoRepository.KeyType.SHARED_SECRET)
            }
            // With no key there is no IV, so ivCounter stays null and the header below gets an
            // empty byte array.
            if (p2pKey != null) {
                cryptoRepository.generateIVParameter(message.senderGid).let {
                    message.ivCounter = it.counter
                    message.iv = it.IV
                }
            }
        }
        val header = GMProHeader(
                message.senderGid,
                message.callSign,
                message.type.gmType,
                EncryptionParameters(message.broadcastKeyUUID ?: "", message.ivCounter ?: byteArrayOf())
        )
        val gmBaseMessage = GMBaseMessage(
                header,
                message.content.mapToTaldeRaMessage()
        )
        // The cipher is sized to the serialized message and receives the current user's gid as
        // conversationId and creatorGid as recipientGid.
        val encrypted = cryptographer.encryptionCipher(
                message,
                key = p2pKey,
                limit = gmBaseMessage.serializedSize(),
                conversationId = sender!!.gid,
                recipientGid = creatorGid
        )
        // Each serialized chunk passes through the cipher, and one null result aborts the whole
        // payload.
        return gmBaseMessage.serialize {
            // If the cipher returns null, the payload is not built.
            encrypted(it) ?: throw IllegalStateException("Message payload could not be encrypted")
        }
    }

    /**
     * Iterates over a snapshot, so a listener that removes itself during the callback does not
     * affect this pass.
     */
    private fun notifyStatusListeners(message: Message, error: GTError? = null) = statusListeners.toList().forEach {
        when (error) {
            null -> it.onMessageStatusUpdate(message)
            else -> it.onMessageError(message, error)
        }
    }
}
