/*
 * Room relation joining a conversation with all messages whose conversationId equals its
 * conversation_gid.
 */
package com.taldera.base.conversation.models

import androidx.room.Embedded
import androidx.room.Relation
import java.io.Serializable

data class ConversationWithMessages(
        @Embedded val conversation: Conversation,
        @Relation(
                parentColumn = "conversation_gid",
                entityColumn = "conversationId"
        )
        var messages: List<Message>
) : Serializable {
    /**
     * Finds the last message that isn't an unknown content type
     */
    fun getLastMessage(): Message? {
        // Searches from the end of the list and returns null when the list is empty or every
        // message is UnknownContent.
        return messages.findLast {
            it.content !is UnknownContent
        }
    }
}
