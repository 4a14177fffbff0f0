/*
 * Builds device command frames by pairing each Kotlin entry point with an external native builder
 * and two byte buffers handed in at construction. Every wrapper first clears commandBuffer; the
 * two wrappers that carry byte payloads also clear u8IntBuffer, copy the payload into it and pass
 * only its length to the native side. Each native builder's integer result is returned unchanged.
 * Because the buffers are shared, building a new command resets them and may overwrite what the
 * previous one left.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import com.taldera.android.sdk.utils.ByteUtils
import java.nio.ByteBuffer

/**
 * Wrapper class which supports creating command operations that will be then invoked to execute messages
 * to the taldera device.
 */
class NativeCommands(
    private val commandBuffer: ByteBuffer, private val u8IntBuffer: ByteBuffer
) {

    internal fun echoCommand(): Int {
        // clear() only resets position to 0 and limit to capacity; it does not zero the bytes, so
        // data from an earlier command stays until overwritten.
        commandBuffer.clear()
        return nativeEchoCommand()
    }

    internal fun getDeviceAlertCommand(): Int {
        commandBuffer.clear()
        return nativeGetDeviceAlertCommand()
    }

    internal fun getNotificationCommand(): Int {
        commandBuffer.clear()
        return nativeGetNotificationCommand()
    }

    internal fun getPropertyCommand(property: Int): Int {
        commandBuffer.clear()
        return nativeGetPropertyCommand(property)
    }

    /**
     * The hex token is decoded into the parameter buffer before the native command is built.
     */
    internal fun getSetTokenCommand(token: String): Int {
        commandBuffer.clear()
        u8IntBuffer.clear()
        val tokenBytes = ByteUtils.hexStringToByteArray(token)

        // put writes the decoded bytes from position 0 and throws BufferOverflowException if the
        // token is larger than the buffer's capacity.
        u8IntBuffer.put(tokenBytes)
        // The decoded byte count, not the hex string length, is what the native builder receives.
        return nativeSetTokenCommand(tokenBytes.size)
    }

    internal fun getSysInfoCommand(): Int {
        commandBuffer.clear()
        return nativeGetSysCommand()
    }

    internal fun getGetFirstStoredMessageCommand(): Int {
        commandBuffer.clear()
        return nativeGetFirstStoredMsgCommand()
    }

    internal fun getDeleteFirstStoredMessageCommand(): Int {
        commandBuffer.clear()
        return nativeGetDeleteFirstStoredMsgCommand()
    }

    internal fun getDeleteAllMessagesCommand(): Int {
        commandBuffer.clear()
        return nativeGetDeleteAllStoredMsgsCommand()
    }

    /**
     * Neither gid nor type is checked on this side; deleteGidCommand passes the same pair the same
     * way.
     */
    internal fun setGidCommand(gid: Long, type: Int): Int {
        commandBuffer.clear()
        return nativeSetGidCommand(gid, type)
    }

    internal fun resetGidCommand(): Int {
        commandBuffer.clear()
        return nativeResetGidCommand()
    }

    internal fun deleteGidCommand(gid: Long, type: Int): Int {
        commandBuffer.clear()
        return nativeDeleteGidCommand(gid, type)
    }

    internal fun buildGetChannelScanDataCommand(): Int {
        commandBuffer.clear()
        return nativeBuildGetChannelScanDataCommand()
    }

    /**
     * channel and width are passed through without any check here.
     */
    internal fun buildDoChannelScanCommand(channel: Int, width: Int): Int {
        commandBuffer.clear()
        return nativeBuildDoChannelScanCommand(channel, width)
    }

    internal fun buildGetStatCommand(command: Int): Int {
        commandBuffer.clear()
        return nativeBuildGetStatCommand(command)
    }

    internal fun buildGetDdiCommand(): Int {
        commandBuffer.clear()
        return nativeBuildGetDdiCommand()
    }

    internal fun buildGetFaultInfoCommand(): Int {
        commandBuffer.clear()
        return nativeBuildGetFaultInfoCommand()
    }

    internal fun buildGetIFTestCommand(mode: Int, sizeOfResponse: Int): Int {
        commandBuffer.clear()
        return nativeBuildGetIFTestCommand(mode, sizeOfResponse)
    }

    /**
     * dutyCycleMilliseconds and frequencyHz map positionally onto the native period and frequency
     * parameters, so argument order must match the external declaration.
     */
    internal fun buildGetBERTestCommand(
        command: Int,
        dutyCycleMilliseconds: Int,
        frequencyHz: Int
    ): Int {
        commandBuffer.clear()

        return nativeBuildGetBERTestCommand(command, dutyCycleMilliseconds, frequencyHz)
    }

    internal fun buildInitializeFirmwareUpdateCommand(
        packetCount: Int, firmwareFileSize: Int
    ): Int {
        commandBuffer.clear()

        // Nothing here relates packetCount to firmwareFileSize or to the packets sent later.
        return nativeBuildInitFWCommand(
            packetCount, firmwareFileSize
        )
    }

    /**
     * The firmware packet is copied into the parameter buffer before the native command is built.
     */
    internal fun buildDownloadFirmwareUpdateCommand(packet: ByteArray): Int {
        commandBuffer.clear()
        u8IntBuffer.clear()
        // put advances the position by packet.size, so a 200-byte packet leaves it at 200, and
        // throws BufferOverflowException if the packet exceeds capacity.
        u8IntBuffer.put(packet)
        // rewind returns the position to 0 while keeping the limit at capacity, so the packet
        // bytes sit at the start of the buffer.
        u8IntBuffer.rewind()
        return nativeBuildDownloadFWCommand(packet.size)
    }

    internal fun buildFinalizeFirmwareUpdateCommand(
        subCommand: Int, minorRevision: Int, buildRevision: Int
    ): Int {
        commandBuffer.clear()
        return nativeBuildFinalizeFWCommand(
            subCommand, minorRevision, buildRevision
        )
    }

    @Keep
    external fun nativeEchoCommand(): Int

    @Keep
    external fun nativeGetDeviceAlertCommand(): Int

    @Keep
    external fun nativeGetNotificationCommand(): Int

    @Keep
    external fun nativeGetPropertyCommand(property: Int): Int

    @Keep
    external fun nativeSetTokenCommand(tokenSize: Int): Int

    @Keep
    external fun nativeGetSysCommand(): Int

    @Keep
    external fun nativeGetFirstStoredMsgCommand(): Int

    @Keep
    external fun nativeGetDeleteFirstStoredMsgCommand(): Int

    @Keep
    external fun nativeGetDeleteAllStoredMsgsCommand(): Int

    @Keep
    external fun nativeSetGidCommand(gid: Long, type: Int): Int

    @Keep
    external fun nativeResetGidCommand(): Int

    @Keep
    external fun nativeDeleteGidCommand(gid: Long, type: Int): Int

    @Keep
    external fun nativeBuildGetChannelScanDataCommand(): Int

    @Keep
    external fun nativeBuildDoChannelScanCommand(channel: Int, width: Int): Int

    @Keep
    external fun nativeBuildGetStatCommand(command: Int): Int

    @Keep
    external fun nativeBuildGetDdiCommand(): Int

    @Keep
    external fun nativeBuildGetFaultInfoCommand(): Int

    @Keep
    external fun nativeBuildGetIFTestCommand(mode: Int, sizeOfResponse: Int): Int

    @Keep
    external fun nativeBuildGetBERTestCommand(
        command: Int, period: Int, frequency: Int
    ): Int

    @Keep
    external fun nativeBuildInitFWCommand(packets: Int, sizeOfFW: Int): Int

    /**
     * Only the packet length is an argument; the bytes are placed in u8IntBuffer beforehand by
     * buildDownloadFirmwareUpdateCommand.
     */
    @Keep
    external fun nativeBuildDownloadFWCommand(packetSize: Int): Int

    @Keep
    external fun nativeBuildFinalizeFWCommand(
        subCommand: Int, minorRevision: Int, buildRevision: Int
    ): Int
}
