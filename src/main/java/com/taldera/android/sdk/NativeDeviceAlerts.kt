/*
 * Parses device alerts in two steps over shared buffers: getPropExtractAlerts resets the four
 * result buffers, loads the raw bytes into u8Buffer and calls the native extractor, then
 * getDeviceAlerts copies each result buffer into a DeviceAlertData with the raw bytes.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import java.nio.ByteBuffer

class NativeDeviceAlerts(
    val u8Buffer: ByteBuffer,
    val u8AlertResultBuffer: ByteBuffer,
    val u8JammedChnlBuffer: ByteBuffer,
    val u8DropMsgBuffer: ByteBuffer,
    val u8AntennaQualityBuffer: ByteBuffer

) {

    internal fun getPropExtractAlerts(rawDeviceAlertData: ByteArray, deviceAlertSize: Int): Int {

        u8AlertResultBuffer.rewind()
        u8AlertResultBuffer.clear()
        u8JammedChnlBuffer.rewind()
        u8JammedChnlBuffer.clear()
        u8DropMsgBuffer.rewind()
        u8DropMsgBuffer.clear()
        u8AntennaQualityBuffer.rewind()
        u8AntennaQualityBuffer.clear()

        u8Buffer.clear()
        // put throws BufferOverflowException if the raw data is larger than u8Buffer; rewind
        // returns the position to 0 before the native call.
        u8Buffer.put(rawDeviceAlertData)
        u8Buffer.rewind()
        return nativeGetPropExtractAlerts(deviceAlertSize)
    }

    internal fun getDeviceAlerts(rawDeviceAlertData: ByteArray): DeviceAlertData {
        // Each array is sized by remaining(), which after clear() is the full capacity unless the
        // native call moved position or limit; get() consumes the buffer, so a repeat call without
        // re-extracting yields empty arrays.
        val deviceAlertResult = ByteArray(u8AlertResultBuffer.remaining())
        u8AlertResultBuffer.get(deviceAlertResult)
        val jammedChnlResult = ByteArray(u8JammedChnlBuffer.remaining())
        u8JammedChnlBuffer.get(jammedChnlResult)
        val dropMsgResult = ByteArray(u8DropMsgBuffer.remaining())
        u8DropMsgBuffer.get(dropMsgResult)
        val antennaQualityResult = ByteArray(u8AntennaQualityBuffer.remaining())
        u8AntennaQualityBuffer.get(antennaQualityResult)

        return DeviceAlertData(
            rawDeviceAlertData,
            deviceAlertResult,
            jammedChnlResult,
            dropMsgResult,
            antennaQualityResult
        )
    }

    @Keep
    external fun nativeGetPropExtractAlerts(
        deviceAlertSize: Int
    ): Int
}
