/*
 * Room entity for one conversation row, keyed by conversation_gid. Its sort priority comes from
 * its type and shifts with its stale-out state. Setting lastActiveTime clears isStaledOut, and
 * that setter then moves priority between the active and staled-out values.
 */
package com.taldera.base.conversation.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

@Entity(tableName = "conversations")
class Conversation(@ColumnInfo(name = "conversation_gid") @PrimaryKey val conversationGid: Long = 0L, @ColumnInfo(name = "conversation_type") var conversationType: ConversationType) : Serializable {

    var title = ""

    @ColumnInfo(name = "modified_date")
    var modifiedDate: Date = Date()

    @ColumnInfo(name = "has_unread_messages")
    var hasUnreadMessages: Boolean = false

    /**
     * The initial priority follows the constructor type, e.g. GROUP gives PRIORITY_CHAT (20).
     * Changing conversationType does not recompute it, except in updateActiveStatus.
     */
    var priority = conversationType.getPriority()

    // Setting a new active time clears the staled-out state
    var lastActiveTime: Long = 0
        set(value) {
            isStaledOut = false
            field = value
        }

    var lastPliSender: Long = 0

    var isStaledOut: Boolean = false
        set(value) {
            // Only ACTIVE_NODE conversations move to 40 when staled out. Clearing the flag sets 30
            // only if priority is still 40, so other priorities stay as they are.
            if (value && isActiveUser()) {
                priority = PRIORITY_STALED_OUT
            } else if (!value && priority == PRIORITY_STALED_OUT) {
                priority = PRIORITY_ACTIVE
            }
            field = value
        }

    fun isBroadcast(): Boolean {
        return conversationType == ConversationType.BROADCAST
    }

    fun isEmergency(): Boolean {
        return conversationType == ConversationType.EMERGENCY
    }

    fun isPrivate(): Boolean {
        return conversationType == ConversationType.PRIVATE
    }

    fun isGroup(): Boolean {
        return conversationType == ConversationType.GROUP
    }

    fun isActiveUser(): Boolean {
        return conversationType.isActiveNode()
    }

    fun markAsRead(value: Boolean) {
        hasUnreadMessages = !value
    }

    fun updateActiveStatus() {
        conversationType = ConversationType.PRIVATE
        priority = conversationType.getPriority()
    }

    fun isTrackAble(): Boolean {
        return !isBroadcast() && !isEmergency() && (lastActiveTime > 0)
    }
}
