/*
 * Room entity for one conversation message, wrapping a MessageContent with routing ids, delivery
 * status and send bookkeeping. Fields marked Ignore live only in memory and are not stored in the
 * messages table. Setting a non-null nackError moves status to NACK, and getDestinationGid returns
 * null for broadcast and emergency recipients.
 */
package com.taldera.base.conversation.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.taldera.android.sdk.alert.GTNackError
import com.taldera.base.conversation.MessageContent
import com.taldera.base.io.AttachmentConverter
import java.io.Serializable
import com.taldera.base.BROADCAST_GID
import com.taldera.base.EMERGENCY_GID

@Entity(tableName = "messages")
@TypeConverters(AttachmentConverter::class)
class Message
/**
 * Initializes variables for the message
 *
 * @param content     the content object for the message
 * @param status      the status of the message
 * @param isMyMessage should only be true if the message is sent by the user
 */
    (
    val content: MessageContent,
    var status: MessageStatus = MessageStatus.NOT_SENT,
    val isMyMessage: Boolean = false
) : Serializable {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var conversationId: Long = 0
    var senderGid: Long = 0
    var recipientGid: Long = 0
    var ackId: String = ""
    var callSign: String = ""
    var timestamp: Double = 0.0
    var isPeriodic: Boolean = false
    var conversationType = ConversationType.UNKNOWN
    // Copied from the content once, at construction, so assigning it later does not change the
    // content's own type.
    var type: MessageType = content.messageType
    var timesSent: Int = 0

    @Ignore
    var iv: ByteArray? = null

    @Ignore
    var broadcastKeyUUID: String? = null

    @Ignore
    var nackError: GTNackError? = null
        set(nackError) {
            field = nackError
            // Setting null leaves status as it was rather than resetting it.
            if (nackError != null) {
                status = MessageStatus.NACK
            }
        }

    @Ignore
    var ivCounter: ByteArray? = null

    override fun equals(other: Any?): Boolean {
        val o = other as? Message ?: return false
        // Only id and timestamp count, so two unsaved messages (both id 0) with equal timestamps
        // are equal whatever their content.
        return id == o.id && timestamp == o.timestamp
    }

    override fun hashCode(): Int = 31 * id.hashCode() + timestamp.hashCode()

    fun getDestinationGid(): Long? {
        return if (listOf(BROADCAST_GID, EMERGENCY_GID).contains(recipientGid)) null else recipientGid
    }
}
