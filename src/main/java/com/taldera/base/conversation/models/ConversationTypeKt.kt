package com.taldera.base.conversation.models

/* Specific priorities for various conversations types */
const val PRIORITY_ACTIVE = 30
const val PRIORITY_CHAT = 20
const val PRIORITY_BROADCAST = 10
const val PRIORITY_EMERGENCY = 0
/**
 * Conversation applies this only to ACTIVE_NODE conversations that go stale.
 */
const val PRIORITY_STALED_OUT = 40

/**
 * Extension on ConversationType to get the priority for a given type.
 * 0: Emergency
 * 10: Broadcast
 */
fun ConversationType.getPriority(): Int {
    // UNKNOWN gets PRIORITY_STALED_OUT (40), the largest value. PRIVATE and GROUP share 20.
    return when (this) {
        ConversationType.PRIVATE -> PRIORITY_CHAT
        ConversationType.GROUP -> PRIORITY_CHAT
        ConversationType.BROADCAST -> PRIORITY_BROADCAST
        ConversationType.EMERGENCY -> PRIORITY_EMERGENCY
        ConversationType.ACTIVE_NODE -> PRIORITY_ACTIVE
        else -> PRIORITY_STALED_OUT
    }
}
