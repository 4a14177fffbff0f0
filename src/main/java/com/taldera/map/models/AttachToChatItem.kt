/*
 * Pairs an attach-to-chat option kind with its optional existing conversation.
 */
package com.taldera.map.models

import com.taldera.base.conversation.models.ConversationWithMessages

data class AttachToChatItem(
    val attachToChatItemType: AttachToChatItemType,
    val conversationWithMessages: ConversationWithMessages? = null,
)
