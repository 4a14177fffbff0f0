/*
 * Decodes one device alert response from several byte arrays into typed alert objects and renders
 * them as text. The constructor reads two bit masks from rawData. Byte 1 marks alert kinds still
 * pending beyond this response, and byte 0 marks the kinds this response carries. Each carried
 * kind is parsed from its own array or from fixed offsets of alertResults into a nullable
 * property, and toString walks those properties in a fixed order to build a multi-line summary.
 */
package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.alert.AntennaQuality
import com.taldera.android.sdk.alert.SendMessageNack
import com.taldera.android.sdk.extensions.toBoolean
import com.taldera.android.sdk.extensions.toUInt
import com.taldera.android.sdk.utils.ByteUtils

/**
 * rawData must hold at least two bytes; a shorter array fails with an index exception, while
 * IllegalArgumentException is thrown only for bit 6 of the pending mask.
 */
class DeviceAlertData @Throws(IllegalArgumentException::class) constructor(
    rawData: ByteArray,
    alertResults: ByteArray,
    jammedChannel: ByteArray,
    dropMsg: ByteArray,
    antennaQuality: ByteArray,
) {
    /**
     * These flags come from the pending mask in rawData[1], so they describe alerts not yet
     * delivered, not the alerts parsed into this object.
     */
    internal val hasJammedChannelsRemaining: Boolean
    internal val hasBackPressureRemaining: Boolean
    internal val hasDroppedMessagesRemaining: Boolean
    internal val hasAntennaQualityRemaining: Boolean
    internal val hasEmergencyBeaconMessageRemaining: Boolean
    internal val hasOperationModeRemaining: Boolean

    /**
     * Each parsed property stays null when its bit in rawData[0] is clear, and is an empty list
     * when the bit is set but its source array is empty.
     */
    var jammedChannels: MutableList<JammedChannel>? = null
        private set
    var backPressure: BackPressure? = null
        private set
    var droppedMessages: MutableList<DroppedMessage>? = null
        private set
    var antennaQualities: MutableList<AntennaQualityReading>? = null
        private set
    var operationMode: OperationModeStatus? = null
        private set
    var emergencyBeacon: EmergencyBeaconMessageStatus? = null
        private set

    /**
     * True when any of the six pending flags is set; for example, a mask of 0b00000100 gives true
     * through hasDroppedMessagesRemaining alone.
     */
    internal val hasAlertsRemaining: Boolean
        get() = hasJammedChannelsRemaining
                || hasBackPressureRemaining
                || hasDroppedMessagesRemaining
                || hasAntennaQualityRemaining
                || hasEmergencyBeaconMessageRemaining
                || hasOperationModeRemaining

    init {
        var alertsRemaining = rawData[1].toInt()
        hasJammedChannelsRemaining = ByteUtils.hasActiveBit(alertsRemaining, 0)
        hasBackPressureRemaining = ByteUtils.hasActiveBit(alertsRemaining, 1)
        hasDroppedMessagesRemaining = ByteUtils.hasActiveBit(alertsRemaining, 2)
        hasAntennaQualityRemaining = ByteUtils.hasActiveBit(alertsRemaining, 3)
        hasOperationModeRemaining = ByteUtils.hasActiveBit(alertsRemaining, 4)
        hasEmergencyBeaconMessageRemaining = ByteUtils.hasActiveBit(alertsRemaining, 5)

        // By this point all six flags are assigned, but no alert payload has been parsed yet.
        if (ByteUtils.hasActiveBit(alertsRemaining, 6)) {
            throw IllegalArgumentException("Received invalid alert")
        }

        // Example: alerts = 0b00000011 fills jammedChannels and backPressure and leaves the other
        // four properties null.
        val alerts = rawData[0].toInt()

        if (ByteUtils.hasActiveBit(alerts, 0)) {
            val channelNumbers = mutableListOf<JammedChannel>()
            // jammedChannel is read as 2-byte records, a channel id followed by an RSSI, so 4
            // bytes give two entries, from indices 0 and 2.
            for (i in jammedChannel.indices step 2) {
                var jammedChannel = JammedChannel(jammedChannel[i].toUInt(), jammedChannel[i + 1].toInt())
                channelNumbers.add(jammedChannel)
            }
            jammedChannels = channelNumbers
        }

        if (ByteUtils.hasActiveBit(alerts, 1)) {
            // The flag comes from alertResults[1] and the pacing from alertResults[2]; index 0 of
            // alertResults is never read here.
            var backPressure = BackPressure(
                alertResults[1].toBoolean(),
                alertResults[2].toUInt()
            )
            this.backPressure = backPressure
        }

        if (ByteUtils.hasActiveBit(alerts, 2)) {
            val droppedMessages = mutableListOf<DroppedMessage>()
            // dropMsg is read as 3-byte records: a reason byte followed by a 2-byte message id
            // written as hex. For example, 6 bytes give entries at indices 0 and 3.
            for (i in dropMsg.indices step 3) {
                var droppedMessage = DroppedMessage(
                    dropMsg[i].toUInt(),
                    ByteUtils.bytesToHexString(ByteUtils.safeSubData(dropMsg, i + 1, 2))
                )
                droppedMessages.add(droppedMessage)
            }
            this.droppedMessages = droppedMessages
        }

        if (ByteUtils.hasActiveBit(alerts, 3)) {
            var antennaInfo = mutableListOf<AntennaQualityReading>()
            // Uses the same 3-byte layout as dropMsg: a quality byte, then a 2-byte hex id.
            for (i in antennaQuality.indices step 3) {
                var antennaQualityReading =
                    AntennaQualityReading(
                        antennaQuality[i].toUInt(),
                        ByteUtils.bytesToHexString(ByteUtils.safeSubData(antennaQuality, i + 1, 2))
                    )
                antennaInfo.add(antennaQualityReading)
            }
            this.antennaQualities = antennaInfo
        }

        if (ByteUtils.hasActiveBit(alerts, 4)) {
            // Operation mode and emergency beacon each read one byte, alertResults[3] and
            // alertResults[4], so alertResults needs five bytes when bit 5 is set.
            val operationModeStatus = OperationModeStatus(
                alertResults[3].toUInt()
            )
            this.operationMode = operationModeStatus
        }

        if (ByteUtils.hasActiveBit(alerts, 5)) {
            val emergencyBeaconMessageStatus = EmergencyBeaconMessageStatus(
                alertResults[4].toUInt()
            )
            this.emergencyBeacon = emergencyBeaconMessageStatus
        }
    }

    /**
     * Each section appears only when its property is non-null, and list sections are also skipped
     * when empty.
     */
    override fun toString(): String {
        val alertDesc = StringBuilder()

        jammedChannels?.let {
            if (!it.isNullOrEmpty()) {
                alertDesc.append("Jammed Channels")
                alertDesc.append("\n")

                it.forEach { channel ->
                    alertDesc.append(channel.toString())
                    alertDesc.append("\n")
                }
            }
        }

        backPressure?.let {
            alertDesc.append("Back Pressure")
            alertDesc.append("\n")
            alertDesc.append(it.toString())
            alertDesc.append("\n")
            alertDesc.append("\n")
        }

        droppedMessages?.let {
            if (!it.isNullOrEmpty()) {
                alertDesc.append("Dropped Messages")
                alertDesc.append("\n")

                it.forEach { message ->
                    alertDesc.append(message.toString())
                    alertDesc.append("\n")
                }
            }
        }

        antennaQualities?.let {
            if (!it.isNullOrEmpty()) {
                alertDesc.append("Antenna Quality")
                alertDesc.append("\n")

                // Only the first antenna reading is printed, even when several were parsed.
                alertDesc.append(antennaQualities!![0].toString())
                // trimToSize only shrinks the builder's capacity; it leaves the text unchanged.
                alertDesc.trimToSize()
                alertDesc.append("\n")
            }
        }

        operationMode?.let {
            // No separator follows the heading, so OperationModeStatus.toString supplies the
            // space; for example, mode 1 prints "Operation Mode is NORMAL".
            alertDesc.append("Operation Mode")
            alertDesc.append(it.toString())
            alertDesc.trimToSize()
            alertDesc.append("\n")
        }

        emergencyBeacon?.let {
            alertDesc.append("Emergency Beacon State")
            alertDesc.append(it.toString())
            alertDesc.trimToSize()
            alertDesc.append("\n")
        }

        return alertDesc.toString()
    }

    data class JammedChannel(
        val channelId: Int,
        val rssi: Int
    ) {
        override fun toString(): String = "$channelId : $rssi"
    }

    data class BackPressure(
        val hasBackPressure: Boolean,
        val backPressurePacing: Int
    ) {
        override fun toString(): String = "Has back pressure: $hasBackPressure with pacing: $backPressurePacing"
    }

    data class DroppedMessage(
        val reason: Int,
        val messageId: String
    ) {
        override fun toString(): String = "$messageId : ${SendMessageNack.getSendMessageNack(reason.toUByte())}"
    }

    data class AntennaQualityReading(
        val quality: Int,
        val messageId: String
    ) {
        override fun toString(): String = "$messageId : ${AntennaQuality.getAntennaQuality(quality.toByte())}"
    }

    data class OperationModeStatus(
        val operationMode: Int
    ) {
        override fun toString(): String = when (operationMode) {
            0 -> " is OFF"
            1 -> " is NORMAL"
            2 -> " is RELAY"
            else -> "$operationMode"
        }
    }

    data class EmergencyBeaconMessageStatus(
        val state: Int
    ) {
        override fun toString(): String = when (state) {
            0 -> " is OFF"
            1 -> " is ON"
            else -> "is $state"
        }
    }
}
