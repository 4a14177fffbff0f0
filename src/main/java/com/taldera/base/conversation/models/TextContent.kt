/*
 * Wraps a text string as TEXT message content; the same string serves as the display message and
 * is passed unchanged into GMTextData.
 */
package com.taldera.base.conversation.models

import com.taldera.base.conversation.MessageContent
import com.taldera.modules.messaging.messagedata.pro.GMTextData

class TextContent(val text: String) : MessageContent {

    override val messageType: MessageType
        get() = MessageType.TEXT

    override val displayMessage: String
        get() = text

    override fun mapToTaldeRaMessage(): GMTextData {
        return GMTextData(text)
    }

}
