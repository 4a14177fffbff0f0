package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.Message

class GMRequestData(val text: String) : GMSerializable {

    /**
     * Only the text field is written, and from reads that same field back.
     */
    override fun serialize(): ByteString {
        return Message.PBRequestMessageData
                .newBuilder()
                .setText(text)
                .build()
                .toByteString()
    }

    companion object {

        /**
         * Populates this [GMRequestData] from the given [protoRequest].
         *
         * @param protoRequest The protobuf version of the object
         * @return The [GMRequestData] created from the protocol buffer
         * @exclude
         */
        fun from(protoRequest: Message.PBRequestMessageData) : GMRequestData {
            // Generated protobuf getters never return null, so text is always non-null.
            val text = protoRequest.text

            return GMRequestData(text)
        }
    }
}
