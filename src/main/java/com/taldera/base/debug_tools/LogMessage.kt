/*
 * Builds readable debug log text for chat and location messages. One overload handles received
 * messages and adds hop count and RSSI from the transport metadata. The other handles outgoing
 * messages and uses only the payload. Both branch on the message type, derive frames used from the
 * payload byte count, and return an empty string for any type they do not cover.
 */
package com.taldera.base.debug_tools

import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.framesUsed
import com.taldera.base.map.model.Pin
import java.util.Locale

/**
 * Formats with Locale.US so numbers keep a dot as the decimal separator on any device. %f prints
 * six decimals, so a latitude of 12.5 appears as 12.500000.
 */
fun createLogMessage(metaData: GTMessageData, message: Message): String {
    return when (message.type) {
        MessageType.TEXT -> {
            String.format(
                Locale.US,
                "\nChat received from %s - %s\nChat Message: %s\nFrames Used: %d\nHop Count: %d\nRSSI: %ddBm",
                message.callSign,
                message.senderGid,
                message.content.displayMessage,
                metaData.data.size.framesUsed(message),
                metaData.hopCount,
                metaData.rssi
            )
        }
        MessageType.SHARED_LOCATION,
        MessageType.PLI,
        MessageType.COMMS_CHECK,
        MessageType.MANUAL_PLI -> {
            // Location types are logged only when the content is a Pin flagged as the user's
            // location pin; any other content yields an empty string.
            message.content.let {
                if (it is Pin && it.isUserLocationPin) {
                    String.format(
                        Locale.US,
                        "\n" + message.type.name + " received from %s - %s\nSender Location: %f, %f\nFrames Used: %d\nHop Count: %d\nRSSI: %ddBm",
                        message.callSign,
                        message.senderGid,
                        it.latitude,
                        it.longitude,
                        metaData.data.size.framesUsed(message),
                        metaData.hopCount, metaData.rssi
                    )
                } else {
                    ""
                }
            }
        }
        else -> ""
    }
}

/**
 * Uses string templates, so coordinates print through Double.toString rather than as fixed
 * six-decimal values.
 */
fun createLogMessage(message: Message, payloadData: ByteArray): String {
    return when (message.type) {
        MessageType.TEXT -> {
            "Sending outgoing message with text: ${message.content.displayMessage}\nFrames Used: ${
                payloadData.size.framesUsed(message)
            }"
        }
        MessageType.SHARED_LOCATION,
        MessageType.PLI,
        MessageType.COMMS_CHECK,
        MessageType.MANUAL_PLI -> {
            message.content.let {
                if (it is Pin && it.isUserLocationPin) {
                    "Sending ${message.type.name}: ${it.latitude}, ${it.longitude}\nFrames Used: ${
                        payloadData.size.framesUsed(message)
                    }"
                } else {
                    ""
                }
            }
        }
        else -> ""
    }
}
