/*
 * Parses a raw RSSI scan payload: the first byte selects the band, the second the scan width, and
 * each later byte is one RSSI sample. Parsing happens once in init, so the properties are fixed
 * after construction; getMinBandKhz and getMaxBandKhz map the band to its kHz range.
 */
package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.utils.EndianUtils

import java.nio.ByteBuffer
import java.util.Locale

class RssiScanResult(rawData: ByteArray) {

    val scanBand: ScanBand
    val scanWidth: ScanWidth
    val resultRecordedTimestamp: Long
    val rssiValues: ShortArray

    init {
        // Wall-clock time of parsing, not a value from the payload.
        resultRecordedTimestamp = System.currentTimeMillis()

        val dataBuffer = ByteBuffer.wrap(rawData)

        // A raw band of 1 gives index 0 (VHF) and 2 gives UHF; any other value throws
        // ArrayIndexOutOfBoundsException.
        scanBand = ScanBand.values()[EndianUtils.byteToInteger(dataBuffer.get()) - BAND_VALUE_OFFSET]
        scanWidth = ScanWidth.values()[EndianUtils.byteToInteger(dataBuffer.get())]

        // Sized after the two header bytes are consumed, so a 42-byte payload yields 40 samples.
        val rssiArray = ShortArray(dataBuffer.remaining())

        var counter = 0
        while (dataBuffer.hasRemaining()) {
            // toShort sign-extends, so byte 0xC4 becomes -60.
            rssiArray[counter] = dataBuffer.get().toShort()
            counter++
        }

        rssiValues = rssiArray
    }

    enum class ScanBand {
        VHF,
        UHF,
    }

    enum class ScanWidth {
        TWO_HUNDRED_FIFTY_kHZ,
    }

    fun getMinBandKhz(): Int {
        return if (scanBand == ScanBand.UHF) UHF_BAND_MIN_kHZ else VHF_BAND_MIN_kHZ
    }

    fun getMaxBandKhz(): Int {
        return if (scanBand == ScanBand.UHF) UHF_BAND_MAX_kHZ else VHF_BAND_MAX_kHZ
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(String.format("ScanBand: %s ", scanBand.toString()))
        sb.append(String.format("ScanWidth: %s ", scanWidth.toString()))
        sb.append(String.format(Locale.US, "Timestamp: %d \n", resultRecordedTimestamp))
        for (rssiValue in rssiValues) {
            sb.append(String.format(Locale.US, "RssiValue: %d\n", rssiValue))
        }

        return sb.toString()
    }

    companion object {

        val UHF_BAND_MIN_kHZ = 445000
        val UHF_BAND_MAX_kHZ = 480000
        val VHF_BAND_MIN_kHZ = 142000
        val VHF_BAND_MAX_kHZ = 175000

        // Subtracted from the raw band value so it can be used as an index into ScanBand
        val BAND_VALUE_OFFSET = 1
    }
}
