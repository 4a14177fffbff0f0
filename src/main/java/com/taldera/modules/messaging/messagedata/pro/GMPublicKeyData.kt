package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.Message

/**
 * This class is used to populate and access data about a sent public key message
 *
 */
class GMPublicKeyData(val publicKey: ByteArray) : GMSerializable {

    /**
     * copyFrom copies the array, so changing publicKey after this call leaves the serialized bytes
     * unchanged.
     */
    override fun serialize(): ByteString {
        return Message.PBPublicKeyMessageData
                .newBuilder()
                .setPublicKey(ByteString.copyFrom(publicKey))
                .build().toByteString()
    }

    companion object {

        /**
         * Populates this [GMPublicKeyData] from the given [protoKey].
         *
         * @param protoKey The protobuf version of the object
         * @return The [GMPublicKeyData] created from the protocol buffer
         * @exclude
         */
        fun from(protoKey: Message.PBPublicKeyMessageData) : GMPublicKeyData {
            // toByteArray returns a fresh copy, so this object does not share storage with
            // protoKey.
            val bytes = protoKey.publicKey.toByteArray()
            return GMPublicKeyData(bytes)
        }
    }
}
