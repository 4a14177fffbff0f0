/*
 * Wraps native calls that set or read radio properties. Each wrapper clears commandBuffer first
 * and returns the native Int unchanged. Scalar settings go straight in as arguments. Structured
 * ones are staged in u8Buffer, with frequencies also staged as ints in u32Buffer. The native call
 * then gets only a count, or a size the caller supplies. Since the buffers are shared, each call
 * replaces the bytes staged by the one before.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.session.properties.GTNetMackMode
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.MaskBitrate
import com.taldera.android.sdk.session.properties.NetFlood
import java.nio.ByteBuffer

internal class NativeProperties(commandBuffer: ByteBuffer, u8Buffer: ByteBuffer, u32Buffer: ByteBuffer) {
    @Keep
    external fun nativeSetOperationMode(mode: Int): Int

    @Keep
    external fun nativeSetEmergencyBeaconState(state: Int): Int

    @Keep
    external fun nativeSetLED(state: Int): Int

    @Keep
    external fun nativeSetPowerLevelAndBandwidth(): Int

    @Keep
    external fun nativeSetFrequenciesSet(size: Int): Int

    @Keep
    external fun nativeSetRegion(region: Byte): Int

    @Keep
    external fun nativeSetNetMode(paramSize: Int): Int

    @Keep
    external fun nativeSetNetFlood(paramSize: Int): Int

    @Keep
    external fun nativeSetMacMode(paramSize: Int): Int

    @Keep
    external fun nativeSetMaskBitrate(paramSize: Int): Int

    @Keep
    external fun nativeGetRssi(type: Int): Int

    @Keep
    external fun nativeSetXCapability(value: Int): Int

    private val commandBuffer: ByteBuffer
    private val u8Buffer: ByteBuffer
    private val u32Buffer: ByteBuffer

    internal fun setOperationMode(mode: Int): Int {
        commandBuffer.clear()
        return nativeSetOperationMode(mode)
    }

    internal fun setEmergencyBeaconState(state: Int): Int {
        commandBuffer.clear()
        return nativeSetEmergencyBeaconState(state)
    }

    internal fun setLedState(state: Int): Int {
        commandBuffer.clear()
        return nativeSetLED(state)
    }

    /**
     * Two bytes are staged in order, power level then bandwidth; the native call takes no length.
     */
    internal fun setPowerLevelAndBandwidth(powerLevel: GTPowerLevel, bandwidth: GTBandwidth): Int {
        commandBuffer.clear()

        u8Buffer.clear()
        u8Buffer.put(powerLevel.value.toByte())
        u8Buffer.put(bandwidth.getValue().toByte())
        u8Buffer.rewind()
        return nativeSetPowerLevelAndBandwidth()
    }

    internal fun setFrequenciesSet(frequencySet: List<GTFrequencyChannel>): Int {
        commandBuffer.clear()

        u32Buffer.clear()
        u8Buffer.clear()
        // u32Buffer and u8Buffer are filled as parallel arrays: entry i in each describes the same
        // channel.
        for (channel in frequencySet) {
            u32Buffer.putInt(channel.frequencyHz)
            // The high bit marks a control channel. Example: [normal, control] stages u8 bytes
            // 0x00, 0x80 and passes count 2.
            val controlChannel = if (channel.isControlChannel) 0x80.toByte() else 0x00.toByte()
            u8Buffer.put(controlChannel)
        }
        u32Buffer.rewind()
        u8Buffer.rewind()

        // The count is channels, not bytes; u32Buffer holds 4 bytes per channel. A list longer
        // than either buffer's capacity throws BufferOverflowException inside the loop.
        return nativeSetFrequenciesSet(frequencySet.size)
    }

    internal fun setRegion(region: Byte): Int {
        commandBuffer.clear()
        return nativeSetRegion(region)
    }

    /**
     * paramSize comes from the caller and is not derived from the single byte written here.
     */
    internal fun setNetMode(netMode: GTNetMode, paramSize: Int): Int {
        commandBuffer.clear()

        u8Buffer.clear()
        // An absolute put at index 0 leaves position at 0, so no rewind is needed before the
        // native call.
        u8Buffer.put(0, netMode.listenOnly.toByte())
        return nativeSetNetMode(paramSize)
    }

    internal fun setNetFlood(flood: NetFlood, paramSize: Int): Int {
        commandBuffer.clear()

        u8Buffer.clear()
        // Indexes 0 to 3 fix the order broadcast, group, private, emergency. Absolute puts do not
        // move position, so the rewind below leaves it at 0.
        u8Buffer.put(0, flood.broadcast.toByte())
        u8Buffer.put(1, flood.group.toByte())
        u8Buffer.put(2, flood.`private`.toByte())
        u8Buffer.put(3, flood.emergency.toByte())
        u8Buffer.rewind()

        return nativeSetNetFlood(paramSize)
    }

    internal fun setNetMacMode(macMode: GTNetMackMode, paramSize: Int): Int {
        commandBuffer.clear()

        u8Buffer.clear()
        // Byte 0 holds back pressure and byte 1 the back-off method, again written without moving
        // position.
        u8Buffer.put(0, macMode.backPressure.toByte())
        u8Buffer.put(1, macMode.backOffMethod.toByte())
        u8Buffer.rewind()

        return nativeSetMacMode(paramSize)
    }

    internal fun setMaskBitrate(maskBitRate: MaskBitrate, paramSize: Int): Int {
        commandBuffer.clear()

        u8Buffer.clear()
        // These relative puts advance position to 2, mask first then bitrate; the rewind resets it
        // to 0.
        u8Buffer.put(maskBitRate.mask.toByte())
        u8Buffer.put(maskBitRate.bitrate.toByte())
        u8Buffer.rewind()

        return nativeSetMaskBitrate(paramSize)
    }

    internal fun getRssi(type: Int): Int {
        commandBuffer.clear()
        return nativeGetRssi(type)
    }

    internal fun setXCapability(value: Int): Int {
        commandBuffer.clear()
        return nativeSetXCapability(value)
    }
    init {
        this.commandBuffer = commandBuffer
        this.u8Buffer = u8Buffer
        this.u32Buffer = u32Buffer
    }
}
