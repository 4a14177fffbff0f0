package com.taldera.melmelor.conversation.data

import com.taldera.base.conversation.models.Message

/**
 * Handles all the operations needed for text messages
 */
internal class TextMessageHandler : IncomingMessageHandler {
    /**
     * Every text message is saved unchanged, with no repository work.
     */
    override suspend fun handle(message: Message) = MessageAction.Save(message)
}
