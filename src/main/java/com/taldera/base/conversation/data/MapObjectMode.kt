package com.taldera.base.conversation.data

import com.taldera.base.map.model.MapObject

/**
 * Allows a coversation to look up a [ConversationWithMessages] using the [conversationGid] value
 */
data class MapObjectMode(val gid: Long = -1L, val mapObject: MapObject) : ConversationLaunchMode(gid)
