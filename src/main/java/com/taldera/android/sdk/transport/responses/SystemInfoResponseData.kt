package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.EndianUtils

import java.io.UnsupportedEncodingException
import java.util.Date

import kotlin.text.Charsets

class SystemInfoResponseData(rawData: ByteArray) {

    val dateInfoCreated = Date()

    // The first two bytes represents the queued messages, if any
    val storedMessages: Int
    // Third byte is skipped
    // The 4th byte is your current battery level
    val batteryLevel: Int
    // Next two bytes are your current power amp temperature
    val powerAmpTemp: Int
    // Next byte is your error mask
    val errorCode: SystemErrorCodes
    // Next three bytes represent the firmware version, one byte per component
    val firmwareVersion: GTFirmwareVersion
    // Next two bytes represent your current system temperature
    val systemTemp: Int
    // Next byte represents the transmit power difference
    val transmitPowerDifference: Int
    // Next TWELVE bytes represent your serial number on PRO and PRO USB devices
    // Next TEN bytes represent your serial number on other devices
    var serialNumber = "Unknown"
        private set

    // Next byte represents if your battery is currently charging
    val batteryChargeState: Boolean

    // Next byte is hardware version of the device
    val hardwareVersion: Int

    // Next byte represents if your led is enabled
    val ledEnabled: Boolean

    // Next two bytes represent your current bootloader version
    val bootVersion: Int

    init {

        // Default behavior
        var serialNumberDataDigits = 10
        // The offset of the fields after the serial is 13 plus the serial length: 23 for ten
        // digits and 25 for twelve.
        var offset = 23
        // PRO devices
        if (TaldeRa.deviceType === GTDeviceType.PRO ||
            TaldeRa.deviceType === GTDeviceType.PRO_USB
        ) {
            serialNumberDataDigits = 12
            offset = 25
        }

        // Every field before the serial sits at a fixed byte index. Byte 2 is never read.
        storedMessages = EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,0, 2))
        batteryLevel = EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,3, 1))
        powerAmpTemp = EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,4, 2))
        // toInt() sign-extends the byte, but SystemErrorCodes only checks bits 0 to 6, so the sign
        // bit has no effect.
        errorCode =
            SystemErrorCodes(ByteUtils.safeSubData(rawData,6, 1)[0].toInt())

        // Bytes 7, 8 and 9 are the three version components, in that order.
        val fwBytes = ByteUtils.safeSubData(rawData,7, 3)
        firmwareVersion = GTFirmwareVersion(
            EndianUtils.byteToInteger(fwBytes[0]),
            EndianUtils.byteToInteger(fwBytes[1]),
            EndianUtils.byteToInteger(fwBytes[2])
        )

        systemTemp = EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,10, 2))
        transmitPowerDifference =
            EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,12, 1))

        // The serial fills bytes 13 up to offset. Changing serialNumberDataDigits without changing
        // offset moves every later field.
        val serialBytes = ByteUtils.safeSubData(rawData,13, serialNumberDataDigits)
        try {
            serialNumber = String(serialBytes, Charsets.US_ASCII)
        } catch (e: UnsupportedEncodingException) {
            Logger.w(e.localizedMessage)
        }

        // The remaining fields are read in order from offset. With a ten-digit serial these are
        // byte 23 for charge state, 24 for hardware version, 25 for LED, and 26 to 27 for boot
        // version.
        batteryChargeState = EndianUtils.bytesToBoolean(ByteUtils.safeSubData(rawData,offset, 1))
        offset++

        hardwareVersion = EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,offset, 1))
        offset++

        ledEnabled = EndianUtils.bytesToBoolean(ByteUtils.safeSubData(rawData,offset, 1))
        offset++

        bootVersion = EndianUtils.bytesToInteger(ByteUtils.safeSubData(rawData,offset, 2))
    }

    override fun toString(): String {
        return StringBuilder("STORED MESSAGES: ")
            .append(storedMessages)
            .append('\n')
            .append("BATTERY LEVEL: ")
            .append(batteryLevel)
            .append('\n')
            .append("POWER AMP TEMP: ")
            .append(powerAmpTemp)
            .append('\n')
            .append("ERROR CODES: ")
            .append(errorCode)
            .append('\n')
            .append("FIRMWARE VERSION: ")
            .append(firmwareVersion)
            .append('\n')
            .append("SYSTEM TEMP: ")
            .append(systemTemp)
            .append('\n')
            .append("TRANSMIT POWER DIFF: ")
            .append(transmitPowerDifference)
            .append('\n')
            .append("SERIAL NUMBER: ")
            .append(serialNumber)
            .append('\n')
            .append("BATTERY CHARGE STATE: ")
            .append(batteryChargeState)
            .append('\n')
            .append("HW VERSION: ")
            .append(hardwareVersion)
            .append('\n')
            .append("LED ENABLED: ")
            .append(ledEnabled)
            .append('\n')
            .append("BOOT VERSION: ")
            .append(bootVersion)
            .toString()
    }

    companion object
}
