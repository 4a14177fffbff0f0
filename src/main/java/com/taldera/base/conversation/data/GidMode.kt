package com.taldera.base.conversation.data

/**
 * Allows a coversation to look up a [ConversationWithMessages] using the [conversationGid] value
 */
data class GidMode(val gid: Long) : ConversationLaunchMode(gid)
