package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.pro.location.GMPin
import com.taldera.modules.messaging.messagedata.pro.location.GMShape
import com.taldera.modules.messaging.protobufs.Message

/**
 * This is the wrapper class we use for working with the PBMapObjectMessageData protobuf.
 */
class GMMapObjectData(val timestamp: Double,
                      val uuid: Long,
                      val title: String,
                      val pin: GMPin? = null,
                      val shape: GMShape? = null) : GMSerializable {

    /**
     * Timestamp, uuid and title are always written. At most one of pin and shape follows.
     */
    override fun serialize(): ByteString {
        val protocolBuilder = Message.PBMapObjectMessageData
                .newBuilder()
                .setTimestamp(timestamp)
                .setUuid(uuid)
                .setTitle(title)

        // A pin takes precedence; the shape is only written when there is no pin
        if (pin?.toProtocolBuffer()?.let { protocolBuilder.setPin(it) } == null) {
            shape?.toProtocolBuffer()?.let { protocolBuilder.setShape(it) }
        }

        return protocolBuilder.build().toByteString()
    }

    companion object {

        /**
         * Populates this [GMMapObjectData] from the given [protoMapObject].
         *
         * @param protoMapObject The protobuf version of the object
         * @return The [GMMapObjectData] created from the protocol buffer
         * @exclude
         */
        fun from(protoMapObject: Message.PBMapObjectMessageData) : GMMapObjectData {
            // Unset scalar fields read as their protobuf defaults, not null.
            val timestamp = protoMapObject.timestamp
            val uuid = protoMapObject.uuid
            val title = protoMapObject.title
            // Pin and shape are each read whenever present, so both can be set here; serializing
            // the result again would write only the pin.
            val pin = if (protoMapObject.hasPin()) GMPin.from(protoMapObject.pin) else null
            val shape = if (protoMapObject.hasShape()) GMShape.from(protoMapObject.shape) else null

            return GMMapObjectData(timestamp, uuid, title, pin, shape)
        }
    }
}
