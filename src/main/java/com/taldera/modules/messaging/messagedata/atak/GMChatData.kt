/*
 * Converts chat message data between this model and its protobuf form. from copies the id, chat id
 * and text, reads the partial uid and lowercase flag only when fields 4 and 5 are present, and
 * builds an optional conversation id through GMUidData. serialize sets the required fields first,
 * then adds the others only when they are non-default.
 */
package com.taldera.modules.messaging.messagedata.atak

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.AtakMessage.PBAChatMessageData

class GMChatData(
    val messageId: ByteArray,
    val chatId: Int,
    val text: String,
    val partialUid: Long,
    val isUidLowerCase: Boolean,
    val conversationId: GMUidData?
) : GMSerializable {

    companion object {
        /** From protobuf */
        fun from(protoChat: PBAChatMessageData) : GMChatData {
            val descriptor = PBAChatMessageData.getDescriptor()
            val messageId = protoChat.messageId.toByteArray()
            val chatId = protoChat.chatId
            val text = protoChat.message

            val partialUid = if (protoChat.hasField(descriptor.findFieldByNumber(4))) protoChat.partialUid else 0L
            val uidLowerCase = if (protoChat.hasField(descriptor.findFieldByNumber(5))) protoChat.isUidLowerCase else false

            // The conversation id stays null when absent, and serialize omits it in that case.
            val conversationId = if (protoChat.hasConversationId()) GMUidData.from(protoChat.conversationId) else null

            return GMChatData(
                messageId = messageId,
                chatId = chatId,
                text = text,
                partialUid = partialUid,
                isUidLowerCase = uidLowerCase,
                conversationId = conversationId
            )
        }
    }

    /** To protobuf */
    override fun serialize(): ByteString {
        val builder = PBAChatMessageData
            .newBuilder()
            .setMessageId(ByteString.copyFrom(messageId))
            .setChatId(chatId)
            .setMessage(text)
        if (conversationId != null) {
            builder.setConversationId(conversationId.toProtocolBuffer())
        }

        // A partialUid of zero or below and a false flag are left unset, which from reads back as
        // 0 and false.
        if (partialUid > 0) builder.partialUid = partialUid
        if (isUidLowerCase) builder.isUidLowerCase = isUidLowerCase
        return builder.build().toByteString()
    }
}
