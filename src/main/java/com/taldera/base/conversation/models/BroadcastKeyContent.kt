/*
 * Wraps raw broadcast key bytes as message content, which are split into the fields of a broadcast
 * QR payload when mapped for sending.
 */
package com.taldera.base.conversation.models

import com.taldera.base.conversation.MessageContent
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData

class BroadcastKeyContent(val keyData: ByteArray) : MessageContent {

    override val messageType: MessageType get() {
        return MessageType.BROADCAST_QR
    }

    override val displayMessage: String get() {
        return "Broadcast Key"
    }

    /**
     * The BroadcastKeySharing helpers read every field from the same keyData array, in the order
     * of the constructor's arguments.
     */
    override fun mapToTaldeRaMessage(): GMBroadcastQrData {
        with(BroadcastKeySharing) {
            return GMBroadcastQrData(
                retrieveKeyName(keyData),
                retrieveUUIDCounter(keyData),
                retrievePBKSalt(keyData),
                retrieveIVCounter(keyData),
                retrieveKeyData(keyData)
            )
        }
    }

}
