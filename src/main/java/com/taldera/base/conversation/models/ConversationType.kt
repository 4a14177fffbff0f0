/*
 * Conversation kinds with fixed integer indexes, used to decode stored values and to map to the
 * SDK message type.
 */
package com.taldera.base.conversation.models

import com.taldera.android.sdk.session.messages.GTMessageType

enum class ConversationType(val index: Int) {
    PRIVATE(0),
    GROUP(1),
    BROADCAST(2),
    EMERGENCY(3),
    UNKNOWN(4),
    ACTIVE_NODE(5);

    companion object {
        /**
         * An index with no match, e.g. 9, decodes to UNKNOWN instead of throwing.
         */
        infix fun getEnumForValue(value: Int): ConversationType = values().firstOrNull { it.index == value }
                ?: UNKNOWN
    }

    fun isEmergency(): Boolean {
        return this == EMERGENCY
    }

    fun isPrivate(): Boolean {
        return this == PRIVATE
    }

    fun isPrivateOrGroup(): Boolean {
        // ACTIVE_NODE counts as private or group here, so framesUsed gives it the 84 frame size.
        return isPrivate() || isActiveNode() || this == GROUP
    }

    fun isActiveNode(): Boolean {
        return this == ACTIVE_NODE
    }

    /**
     * UNKNOWN and ACTIVE_NODE fall through to the private SDK type.
     */
    fun metaData(): GTMessageType {
        return when (this) {
            PRIVATE -> GTMessageType.PRIVATE
            GROUP -> GTMessageType.GROUP
            BROADCAST -> GTMessageType.BROADCAST
            EMERGENCY -> GTMessageType.EMERGENCY
            else -> GTMessageType.PRIVATE
        }
    }
}
