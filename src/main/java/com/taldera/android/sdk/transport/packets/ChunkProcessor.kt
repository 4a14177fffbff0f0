package com.taldera.android.sdk.transport.packets

import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.EndianUtils
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * ChunkProcessor is responsible for managing incoming data or chunks to and from the device.
 * ChunkProcessors store the incoming chunks and depending on the CommandMode, the
 * ChunkProcessor will determine whether or not enough chunks have been delivered and are fully formed, valid packets.
 * Once a valid packet can be determined from all the incoming delivered chunks, the data or byte array of the packet
 * is delivered to the listener of the ChunkProcessor.
 */
class ChunkProcessor(private val commandMode: CommandMode,
                     private val listener: ChunkProcessorListener) {
    /**
     * Guarded by synchronizing on itself; every read and write happens inside that lock.
     */
    private val chunks = arrayListOf<ByteArray>()

    // We pass back the packet data, as well as the command mode
    interface ChunkProcessorListener {
        fun onResponseReady(responseData: ByteArray,
                            commandMode: CommandMode)
    }

    /**
     * Compiles all of the chunks received from the device and determines if the entirety
     * of the chunks make up a complete, valid packet.
     *
     * @return a true or false value of whether or not the current chunks make up a complete, valid packet
     */
    private fun isChunkComplete(): Boolean {
        // USB frames are STX, two length bytes, then the payload; with a length of 4 the packet is
        // complete once 7 bytes are buffered.
        if (commandMode == CommandMode.USB) {
            val fullPacket = concatenateChunks(chunks)

            // If the length of the full packet is less than 3, then there's not enough chunks to
            // determine if we have a full packet. We need the STX, PID, and Length so we know that
            // we have the entire packet.
            if (fullPacket.size < 3) return false

            // The size of the payload
            val length = fullPacket.copyOfRange(1, 3)
            var payloadLength = EndianUtils.bytesToInteger(length)

            // The data, which should correspond in size with the payloadLength
            val payload = fullPacket.copyOfRange(3, fullPacket.size)
            // The packet is complete once at least the declared length of payload is buffered.
            return payload.size >= payloadLength
        } else {
            val fullPacket = concatenateChunks(chunks)

            // Convert the ETX and DLE tags to byte arrays to be used below
            val etxBytes = ByteUtils.hexStringToByteArray(PacketConstants.gtBluetoothCodeETX)
            val dleBytes = ByteUtils.hexStringToByteArray(PacketConstants.gtBluetoothCodeDLE)

            // Loop through each byte in the packet, watching out
            // for any instances where we have a DLE ETX sequence
            var byte: ByteArray? = fullPacket.copyOfRange(0, 1)
            // Bluetooth frames end with DLE ETX, and a DLE inside the data is sent doubled as DLE
            // DLE.
            for (i in 0 until (fullPacket.size - 1)) {
                val nextByte = fullPacket.copyOfRange(i + 1, i + 2)
                if (byte != null && ByteUtils.containsSameData(byte, dleBytes)) {
                    if (ByteUtils.containsSameData(nextByte, dleBytes)) {
                        // An escaped DLE, so it can't start a DLE ETX sequence
                        byte = null
                        continue
                    }
                    if (ByteUtils.containsSameData(nextByte, etxBytes)) {
                        // We have received a complete packet!
                        return true
                    }
                }
                byte = nextByte
            }
            return false
        }
    }

    // Checks whether the current chunks begin with the start sequence of the command mode
    private fun hasValidStart(): Boolean {

        if (commandMode == CommandMode.USB) {

            val fullPacket = concatenateChunks(chunks)

            // USB needs one byte to check the start.
            return if (fullPacket.isEmpty()) {
                false
            } else {
                val stx = ByteUtils.hexStringToByteArray(PacketConstants.gtUSBSTX)
                val currentStx = fullPacket.copyOfRange(0, 1)
                ByteUtils.containsSameData(currentStx, stx)
            }
        } else {
            val fullPacket = concatenateChunks(chunks)
            // Bluetooth needs two bytes, so a first chunk of a single byte fails this check and is
            // discarded.
            return if (fullPacket.size < 2) {
                false
            } else {
                val outputStream = ByteArrayOutputStream()
                try {
                    outputStream.write(ByteUtils.hexStringToByteArray(PacketConstants.gtBluetoothCodeDLE))
                    outputStream.write(ByteUtils.hexStringToByteArray(PacketConstants.gtBluetoothCodeSTX))
                } catch (e: IOException) {
                    Logger.w("%s: %s", commandMode, e)
                }
                val dle10STX = outputStream.toByteArray()
                val firstTwoCharacters = fullPacket.copyOfRange(0, 2)
                ByteUtils.containsSameData(firstTwoCharacters, dle10STX)
            }
        }
    }

    /**
     * Clears the current chunks
     */
    internal fun clear() {
        synchronized(chunks) {
            Logger.d("CLEARING $commandMode CHUNK PROCESSOR")
            chunks.clear()
        }
    }

    /**
     * This API delivers the chunk and determines if the packet with the current
     * chunks delivered has a valid start to the packet and if all the chunks
     * make up a complete packet.
     *
     * If the chunks amount up to a valid packet, the packet will be
     * delivered via the listener of the ChunkProcessor.
     *
     * @param chunk the chunk or byte array of the packet received
     */
    internal fun registerIncomingReadChunk(chunk: ByteArray) {
        synchronized(chunks) {
            chunks.add(chunk)

            // The start is checked on the whole buffer after each chunk, so a buffer that does not
            // begin with the start sequence is dropped at once.
            if (hasValidStart()) {
                if (isChunkComplete()) {
                    var fullPacket = concatenateChunks(chunks)
                    // The buffer is cleared before the listener runs so the next packet starts
                    // empty; the listener is still called inside the lock.
                    chunks.clear()
                    if (commandMode == CommandMode.USB) {
                        // Only the declared frame goes on: bytes past it would shift the checksum,
                        // which is read from the end.
                        val frameSize = 3 + EndianUtils.bytesToInteger(fullPacket.copyOfRange(1, 3))
                        fullPacket = fullPacket.copyOfRange(0, frameSize)
                    }
                    listener.onResponseReady(fullPacket, commandMode)
                }
            } else {
                Logger.d("NO INITIAL CHUNK. CLEARING $commandMode CHUNK PROCESSOR")
                chunks.clear()
            }
        }
    }

    /**
     * Concatenates a list of byte arrays into a single byte array
     *
     * @param chunks the chunks of data representing a packet
     *
     * @return the chunks joined into a single byte array
     */
    private fun concatenateChunks(chunks: List<ByteArray>): ByteArray {
        // An empty list gives an empty array.
        val outputStream = ByteArrayOutputStream()
        if (chunks.isNotEmpty()) {
            try {
                for (chunk in chunks) {
                    outputStream.write(chunk)
                }
            } catch (e: IOException) {
                Logger.w("%s: %s", commandMode, e)
            }
        }
        return outputStream.toByteArray()
    }
}
