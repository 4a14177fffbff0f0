/*
 * Lists the three kinds of option an AttachToChatItem can have.
 */
package com.taldera.map.models

enum class AttachToChatItemType {
    CONVERSATION, NEW_PRIVATE_CHAT, NEW_GROUP_CHAT
}
