/*
 * Contract for message payloads: a type, display text and conversion into a GMSerializable.
 */
package com.taldera.base.conversation

import com.taldera.base.conversation.models.MessageType
import com.taldera.modules.messaging.GMSerializable
import java.io.Serializable

interface MessageContent : Serializable {
    val messageType: MessageType
    val displayMessage: String
    fun mapToTaldeRaMessage(): GMSerializable
}
