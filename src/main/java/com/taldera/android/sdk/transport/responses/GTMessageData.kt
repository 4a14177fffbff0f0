/*
 * Parses a received mesh message from a fixed 19-byte header and a separate body, throwing
 * IllegalArgumentException when either is too short or a TLV type byte does not match the value
 * returned by nativeMessages. The header fields are read in wire order into a TransportHeader, and
 * its ack flag chooses how the body is read. Ack bodies hold two TLVs at fixed offsets, while
 * other messages end in a 4-byte metadata trailer that is cut off before the payload is stored in
 * data. Each property is assigned once in init on whichever branch runs.
 */
package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.NativeMessages
import com.taldera.android.sdk.extensions.toBoolean
import com.taldera.android.sdk.extensions.toUInt
import com.taldera.android.sdk.utils.ByteUtils
import java.nio.ByteBuffer

class GTMessageData @Throws(IllegalArgumentException::class) internal constructor(headerData: ByteArray, messageData: ByteArray, nativeMessages: NativeMessages) {

    val header: TransportHeader
    internal val ackHopCount: Int
    val hopCount: Int
    val rssi: Int
    internal val messageId: String
    val data: ByteArray

    init {

        //  Create TransportHeader from received data
        if (headerData.size < 19) {
            throw IllegalArgumentException("Received message header is too short")
        }
        // ByteBuffer reads big-endian by default. The 19 bytes are five single bytes, a short,
        // four flag bytes and four shorts (5 + 2 + 4 + 8), so the read order below must match the
        // wire layout exactly.
        val buffer = ByteBuffer.wrap(headerData)
        val protocolVersionMajor = buffer.get()
        val protocolVersionMinor = buffer.get()
        val gid = buffer.get()
        val isFinal = buffer.get().toBoolean()
        val error = buffer.get()
        val txAttempts = buffer.short
        val isAck = buffer.get().toBoolean()
        val isNack = buffer.get().toBoolean()
        val isNoise = buffer.get().toBoolean()
        val isUmapCmd = buffer.get().toBoolean()
        val chunkIndex = buffer.short
        val totalChunks = buffer.short
        val maxHopLimit = buffer.short
        val sourceId = buffer.short
        header = TransportHeader(protocolVersionMajor.toInt(),
                protocolVersionMinor.toInt(),
                gid.toInt(),
                isFinal,
                error.toInt(),
                txAttempts,
                isAck,
                isNack,
                isNoise,
                isUmapCmd,
                chunkIndex,
                totalChunks,
                maxHopLimit,
                sourceId)

        if (header.isAck) {
            // The ack branch reads up to index 10, so 11 bytes is the minimum. The layout is: ack
            // TLV type at 0, hop count at 2, two id bytes at 3–4, metadata TLV type at 7, ack hop
            // count at 9 and RSSI at 10.
            if (messageData.size < 11) {
                throw IllegalArgumentException("Received message ack is too short")
            }

            if (messageData[0].toUInt() != nativeMessages.nativeGetRxAckTlvType()) {
                throw IllegalArgumentException("Received invalid message ack TLV type")
            }

            hopCount = messageData[2].toInt()
            messageId = ByteUtils.bytesToHexString(ByteUtils.safeSubData(messageData, 3, 2))

            if (messageData[7].toUInt() != nativeMessages.nativeGetRxMetadataTlvType()) {
                throw IllegalArgumentException("Received invalid message metadata TLV type")
            }

            ackHopCount = messageData[9].toInt()
            // Byte.toInt() keeps the sign, so a raw 0xC4 gives an rssi of -60.
            rssi = messageData[10].toInt()
            // For acks the whole body, TLV headers included, is kept as data.
            data = messageData

        } else {

            if (messageData.size < 4) {
                throw IllegalArgumentException("Received message is too short")
            }

            // The trailer is the last four bytes: TLV type at size-4, hop count at size-2 and RSSI
            // at size-1. For example, a 10-byte body leaves 6 bytes of payload.
            if (messageData[messageData.size - 4].toUInt() != nativeMessages.nativeGetRxMetadataTlvType()) {
                throw IllegalArgumentException("Received invalid message metadata TLV type")
            }

            messageId = "????"
            ackHopCount = 0
            hopCount = messageData[messageData.size - 2].toInt()
            rssi = messageData[messageData.size - 1].toInt()
            data = ByteUtils.safeSubData(messageData, 0, messageData.size - 4)
        }
    }
}
