/*
 * Defines the contract for handlers that each process one incoming message and return a
 * MessageAction: save the message, mark an active user, broadcast a key alert, or ignore it.
 */
package com.taldera.melmelor.conversation.data

import com.taldera.base.conversation.models.Message
import com.taldera.base.crypto.db.CryptoKey

interface IncomingMessageHandler {
    sealed class MessageAction {
        data class Save(val message: Message) : MessageAction()
        data class ActiveUser(val message: Message) : MessageAction()
        data class BroadcastKeyAlert(val key: CryptoKey) : MessageAction()
        object Ignore : MessageAction()
    }

    suspend fun handle(message: Message): MessageAction
}
