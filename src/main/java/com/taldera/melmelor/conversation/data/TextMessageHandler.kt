package com.taldera.melmelor.conversation.data

import com.taldera.base.conversation.models.Message
import com.taldera.melmelor.conversation.data.IncomingMessageHandler.MessageAction

/**
 * Handles all the operations needed for text messages
 */
class TextMessageHandler : IncomingMessageHandler {
    /**
     * Every text message is saved unchanged, with no repository work.
     */
    override suspend fun handle(message: Message) = MessageAction.Save(message)
}
