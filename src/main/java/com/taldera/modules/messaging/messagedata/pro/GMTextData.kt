package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.Message

/**
 * This class is used for storing text data inside a text type message
 */
class GMTextData(val text: String) : GMSerializable {

    /**
     * The message carries only the text field, like GMRequestData but built on PBTextMessageData.
     */
    override fun serialize(): ByteString {
        return Message.PBTextMessageData
                .newBuilder()
                .setText(text)
                .build().toByteString()
    }

    companion object {

        /**
         * Populates this [GMTextData] from the given [protoText].
         *
         * @param protoText The protobuf version of the object
         * @return The [GMTextData] created from the protocol buffer
         * @exclude
         */
        fun from(protoText: Message.PBTextMessageData) : GMTextData {
            // Protobuf getters never return null, so the non-null constructor parameter is always
            // satisfied.
            return GMTextData(protoText.text)
        }
    }
}
