package com.taldera.modules.messaging

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.messagedata.GMHeaderData
import com.taldera.modules.messaging.protobufs.AtakBaseMessage
import com.taldera.modules.messaging.protobufs.BaseMessage

/**
 * Pairs a header with its payload; the header type picks the ATAK or pro protobuf wrapper.
 */
class GMBaseMessage(
        val headerData: GMHeaderData,
        val messageData: GMSerializable
) {

    init {
        BaseMessage.PBBaseMessage.newBuilder()
    }

    /**
     * Builds out the wrapper for the actual payload.
     *
     * @param payload - The serialized byte data of this GMBaseMessage.
     *
     * @return Byte data representing full protocol buffer payload.
     */
    private fun buildProtocolMessage(payload: ByteString): ByteArray =
            if (headerData is GMHeaderData.GMAtakHeader) {
                // If we have an ATAK header, then we need to build ATAK specific protbufs.
                val atakProtoBaseMessage = AtakBaseMessage.PBABaseMessage.newBuilder()

                atakProtoBaseMessage
                        .setHeader(headerData.toProtocolBuffer())
                        .setMessageData(payload)
                        .build()
                        .toByteArray()
            } else {
                // If we have any other header type, we should assume that we have a pro header, and
                // build our pro protobufs.
                BaseMessage.PBBaseMessage.newBuilder().apply {
                    // Any header that is not ATAK must be a GMProHeader, or this cast throws
                    // ClassCastException.
                    setHeader((headerData as GMHeaderData.GMProHeader).toProtocolBuffer())
                    setMessageData(payload)
                }.build().toByteArray()
            }

    /**
     * Run a custom encryption pass on top of serialize.
     *
     * @return Byte data that may have had encryption applied.
     */
    fun serialize(preProcess: (rawData: ByteArray) -> ByteArray): ByteArray =
            messageData.serialize().let {
                // Only the payload goes through preProcess; the header is added afterwards,
                // untouched.
                ByteString.copyFrom(preProcess(it.toByteArray()))
            }.let {
                buildProtocolMessage(it)
            }

    /**
     * Measured without preProcess, so it can differ from serialize(preProcess) when preProcess
     * changes the payload length.
     */
    fun serializedSize(): Int {
        val payload = messageData.serialize()
        return buildProtocolMessage(payload).size
    }

    /**
     * Serializes this GMBaseMessage into proper Protocol Buffer bytes.
     *
     * @return Byte data representing full protocol buffer payload.
     */
    fun serialize(): ByteArray {
        val payload = messageData.serialize()
        return buildProtocolMessage(payload)
    }
}
