/*
 * Packs five raw byte arrays into a PBBroadcastQrMessageData and returns its encoded bytes, and
 * from rebuilds the model from a parsed message. The class keeps no state beyond its constructor
 * arrays. Nothing checks their lengths, so empty arrays are encoded as empty byte fields.
 */
package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.Message.PBBroadcastQrMessageData

/**
 * The object that will be serialized in order to send a
 * broadcast qr message
 *
 */
class GMBroadcastQrData(
        val name: ByteArray,
        val uuid: ByteArray,
        val salt: ByteArray,
        val iv: ByteArray,
        val keyData: ByteArray) : GMSerializable {

    // ***************************************************************************
    // region Overridden Methods
    // ***************************************************************************

    override fun serialize(): ByteString {
        // ByteString.copyFrom copies each array, so changing the caller's arrays after serialize
        // returns does not alter the encoded result.
        return PBBroadcastQrMessageData.newBuilder()
                .setName(ByteString.copyFrom(name))
                .setUuid(ByteString.copyFrom(uuid))
                .setSalt(ByteString.copyFrom(salt))
                .setIv(ByteString.copyFrom(iv))
                .setKeyData(ByteString.copyFrom(keyData))
                .build()
                .toByteString()
    }

    // endregion

    // ***************************************************************************
    // region Companion Objects
    // ***************************************************************************

    companion object {

        fun from(protoData: PBBroadcastQrMessageData): GMBroadcastQrData {

            // Each toByteArray call yields a new array, so the model never shares memory with the
            // parsed message, and unset byte fields decode as empty arrays.
            return GMBroadcastQrData(
                    name = protoData.name.toByteArray(),
                    uuid = protoData.uuid.toByteArray(),
                    salt = protoData.salt.toByteArray(),
                    iv = protoData.iv.toByteArray(),
                    keyData = protoData.keyData.toByteArray())
        }
    }

    // endregion
}
