package com.taldera.android.sdk.transport.bluetooth

import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.transport.packets.GTPacket

import java.util.Arrays
import java.util.LinkedList

internal object GTPacketPreparer {

    /**
     * Creates a sized packet instance from a section of a GTCommand payload.
     */
    fun createPacket(fullMessage: ByteArray, startIndex: Int, length: Int): GTPacket {
        // The end index is exclusive, so exactly length bytes are copied from startIndex.
        val messageValuesInRange = Arrays.copyOfRange(fullMessage, startIndex, startIndex + length)
        return GTPacket(messageValuesInRange)
    }

    /**
     * Break a [GTCommand] down from a full packet with a large payload to multiple packets
     * with small payloads, to fit within the BLE MTU.
     *
     * @param mtuRate the size of each distinct packet.
     * @return [LinkedList] of [GTPacket] (pre-chunked BLE packets to queue).
     */
    internal fun generatePackets(command: GTCommand, mtuRate: Int): LinkedList<GTPacket> {
        val dataToWrite = command.payload
        // mtuRate must be positive, or this division throws. For example, a 50-byte payload with
        // mtuRate 20 gives two 20-byte packets and one 10-byte packet.
        val numberOfCompletePackets = dataToWrite.size / mtuRate

        val newPackets = LinkedList<GTPacket>()
        var startIndex = 0
        for (i in 0 until numberOfCompletePackets) {
            val newPacket = GTPacketPreparer.createPacket(dataToWrite, startIndex, mtuRate)
            newPackets.add(newPacket)
            startIndex += mtuRate
        }
        // This is size % mtuRate. An empty payload gives an empty list.
        val remainderAmount = dataToWrite.size - numberOfCompletePackets * mtuRate
        if (remainderAmount > 0) {
            val finalPacket = GTPacketPreparer.createPacket(dataToWrite, startIndex, remainderAmount)
            newPackets.add(finalPacket)
        }
        return newPackets
    }
}
