/*
 * Launch mode that passes its gid as the conversationGid.
 */
package com.taldera.base.conversation.data

data class GidModeWithOpenKeyboard(val gid: Long) : ConversationLaunchMode(conversationGid = gid)
