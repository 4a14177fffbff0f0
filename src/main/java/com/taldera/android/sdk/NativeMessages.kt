/*
 * Stages message inputs in ByteBuffers handed over at construction, then calls native functions
 * that receive only a length. Each operation clears commandBuffer, writes metadata to u32Buffer
 * and u64Buffer where needed, copies the input bytes into u8Buffer, and rewinds every buffer it
 * wrote to position 0 before the native call. Results come back as the native return value or by
 * reading bytes from u8Buffer or commandBuffer afterwards. Because every call reuses the same
 * buffers, overlapping calls on one instance would overwrite each other's staged data.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import com.taldera.android.sdk.extensions.toInt
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.android.sdk.utils.ByteUtils
import java.nio.ByteBuffer

internal class NativeMessages(commandBuffer: ByteBuffer, u8Buffer: ByteBuffer, u32Buffer: ByteBuffer, u64Buffer: ByteBuffer) {

    @Keep
    external fun nativeBuildSendMessage(messageLength: Int): Int

    @Keep
    external fun nativeBuildSendMorseMessage(messageLength: Int): Int

    @Keep
    external fun nativeBuildStoreEmergencyMessage(messageLength: Int): Int

    @Keep
    external fun nativeBleExtractDleFromResponse(responseLength: Int): Int

    @Keep
    external fun nativeDeserializeMessage(messageLength: Int): Int

    @Keep
    external fun nativeGetRxMetadataTlvType(): Int

    @Keep
    external fun nativeGetRxAckTlvType(): Int

    @Keep
    external fun nativeGetTransportHeaderSize(): Int

    private val commandBuffer: ByteBuffer
    private val u8Buffer: ByteBuffer
    private val u32Buffer: ByteBuffer
    private val u64Buffer: ByteBuffer

    /**
     * Read once from native code in init; deserializeMessage copies exactly this many bytes out of
     * commandBuffer.
     */
    val transportHeaderSize: Int

    /**
     * Fields are written in a fixed order: message type, periodic flag and priority as three ints,
     * then the destination as one long. The final rewinds leave position at 0 while clear has left
     * limit at capacity.
     */
    fun writeMessageMetaData(data: GTMessageMetaData) {
        u32Buffer.clear()
        u32Buffer.putInt(data.messageType.value.toInt())
        u32Buffer.putInt(data.isPeriodic.toInt())
        u32Buffer.putInt(data.priority.value.toInt())
        u32Buffer.rewind()

        u64Buffer.clear()
        u64Buffer.putLong(data.destination)
        u64Buffer.rewind()
    }

    internal fun sendMessage(messageMetaData: GTMessageMetaData, payload: ByteArray): Int {
        commandBuffer.clear()
        writeMessageMetaData(messageMetaData)

        u8Buffer.clear()
        // put throws BufferOverflowException if the payload is longer than u8Buffer's remaining
        // capacity.
        u8Buffer.put(payload)
        u8Buffer.rewind()

        return nativeBuildSendMessage(payload.size)
    }

    internal fun sendMorseMessage(message: String): Int {
        commandBuffer.clear()

        // toByteArray encodes as UTF-8, so the length passed on counts bytes, not characters:
        // "SOS" gives 3 but "é" gives 2. No metadata is written for this call.
        val payload = message.toByteArray()
        u8Buffer.clear()
        u8Buffer.put(payload)
        u8Buffer.rewind()

        return nativeBuildSendMorseMessage(payload.size)
    }

    internal fun storeEmergencyMessage(messageMetaData: GTMessageMetaData, payload: ByteArray): Int {
        commandBuffer.clear()
        writeMessageMetaData(messageMetaData)

        u8Buffer.clear()
        u8Buffer.put(payload)
        u8Buffer.rewind()

        return nativeBuildStoreEmergencyMessage(payload.size)
    }

    internal fun extractDleFromBleResponse(response: ByteArray): ByteArray {
        commandBuffer.clear()

        u8Buffer.clear()
        u8Buffer.put(response)
        u8Buffer.rewind()

        // A negative result is treated as invalid; otherwise it is the number of bytes to read
        // back from the start of u8Buffer.
        val dleLength = nativeBleExtractDleFromResponse(response.size)

        val dle: ByteArray
        if (dleLength < 0) {
            Logger.w("Invalid command payload: $dleLength")
            dle = byteArrayOf()
        } else {
            dle = ByteArray(dleLength)
            // Reads from position 0 because of the rewind above; a length beyond u8Buffer's limit
            // throws BufferUnderflowException.
            u8Buffer.get(dle, 0, dleLength)
        }
        return dle
    }

    internal fun deserializeMessage(messageResponse: ByteArray): GTMessageData {
        commandBuffer.clear()
        commandBuffer.rewind()
        u8Buffer.clear()
        u8Buffer.put(messageResponse)
        u8Buffer.rewind()

        // The return value is used as the offset where the API message starts inside
        // messageResponse.
        val metaDataLength = nativeDeserializeMessage(messageResponse.size)
        val transportHeader = ByteArray(transportHeaderSize)
        // The header is taken from the start of commandBuffer, transportHeaderSize bytes long.
        commandBuffer.get(transportHeader)

        // Example: a 40-byte response with metaDataLength 12 takes offset 12 and length 28, so
        // bytes 12 through 39.
        val rawApiMessage = ByteUtils.safeSubData(messageResponse, metaDataLength, messageResponse.size - metaDataLength)
        return GTMessageData(transportHeader, rawApiMessage, this)
    }

    init {
        this.commandBuffer = commandBuffer
        this.u8Buffer = u8Buffer
        this.u32Buffer = u32Buffer
        this.u64Buffer = u64Buffer
        transportHeaderSize = nativeGetTransportHeaderSize()
    }
}
