/*
 * Routes incoming key-exchange messages by their type. Public key requests and responses go to the
 * matching publicKeyEvent callback, broadcast QR keys are decoded and stored, and every other type
 * is ignored. Only a broadcast key that is new or whose stored copy is invalid yields an alert.
 * Every other path returns Ignore.
 */
package com.taldera.melmelor.conversation.data

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.models.BroadcastKeyContent
import com.taldera.base.conversation.models.Message
import com.taldera.melmelor.conversation.data.IncomingMessageHandler.MessageAction
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.crypto.PublicKeyContent
import com.taldera.base.crypto.PublicKeyEvent
import com.taldera.base.crypto.db.isInvalid
import com.taldera.base.crypto.qr.BroadcastKeyDecoder

/**
 * Handles all the operations needed for the [MessageType.PUBLIC_KEY_REQUEST], [MessageType.PUBLIC_KEY_RESPONSE] and [MessageType.BROADCAST_QR]
 */
class KeyExchangeMessageHandler(
    private val publicKeyEvent: PublicKeyEvent,
    private val broadcastKeyRepository: BroadcastKeyRepository,
    private val broadcastKeyDecoder: BroadcastKeyDecoder,
) : IncomingMessageHandler {
    override suspend fun handle(message: Message): MessageAction {
        return when (message.type) {
            MessageType.PUBLIC_KEY_REQUEST -> handlePublicKeyMessage(message, true)
            MessageType.PUBLIC_KEY_RESPONSE -> handlePublicKeyMessage(message, false)
            MessageType.BROADCAST_QR -> handleBroadcastKey(message)
            else -> MessageAction.Ignore
        }
    }

    private suspend fun handleBroadcastKey(message: Message): MessageAction {
        // The cast throws ClassCastException if a BROADCAST_QR message carries any other content
        // type.
        val broadcastKeyContent = message.content as BroadcastKeyContent
        val broadcastKey = broadcastKeyDecoder.decode(broadcastKeyContent.keyData)
        val sameKey = broadcastKeyRepository.getKeyById(broadcastKey.uuid)

        // With no stored key, null == false is false, so the key is saved. With an invalid stored
        // key, true == false is false, so it is saved over. Only a stored valid key is ignored.
        return if (sameKey?.isInvalid() == false) {
            MessageAction.Ignore
        } else {
            broadcastKeyRepository.saveKey(broadcastKey)
            MessageAction.BroadcastKeyAlert(broadcastKey)
        }
    }

    /**
     * isRequest decides which event fires; the payload is passed as received.
     */
    private fun handlePublicKeyMessage(message: Message, isRequest: Boolean): MessageAction {
        val publicKeyContent = message.content as PublicKeyContent

        if (isRequest) {
            publicKeyEvent.publicKeyRequestEvent(message.senderGid, publicKeyContent)
        } else {
            publicKeyEvent.publicKeyResponseEvent(message.senderGid, publicKeyContent)
        }

        // Public key messages always return Ignore; their only effect is the event call above.
        return MessageAction.Ignore
    }
}
