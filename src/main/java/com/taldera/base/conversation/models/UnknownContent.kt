/*
 * Content of UNKNOWN type whose display message is empty and which maps to a GMTextData with empty
 * text.
 */
package com.taldera.base.conversation.models

import com.taldera.base.conversation.MessageContent
import com.taldera.modules.messaging.messagedata.pro.GMTextData

class UnknownContent : MessageContent {

    override val messageType: MessageType
        get() = MessageType.UNKNOWN

    override val displayMessage: String
        get() = ""

    override fun mapToTaldeRaMessage(): GMTextData {
        return GMTextData("")
    }

}
