/*
 * Message payload holding public key bytes. Its type is whatever the caller passed, it serializes
 * to GMPublicKeyData with the same bytes, and it displays as "Public Key".
 */
package com.taldera.base.crypto

import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.models.MessageType
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.pro.GMPublicKeyData

class PublicKeyContent(val key: ByteArray, val type: MessageType) : MessageContent {
    override val messageType: MessageType
        get() = type

    override fun mapToTaldeRaMessage(): GMSerializable = GMPublicKeyData(key)

    override val displayMessage: String get() = "Public Key"
}
