/*
 * Records diagnostics for messages: every message is logged as text, and messages carrying
 * position data also produce a location log. The payload overload attributes the location to the
 * current user and the local clock. The metadata overload uses the message's own sender and
 * timestamp, plus hop count and RSSI from the transport metadata.
 */
package com.taldera.base.debug_tools

import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.base.conversation.models.Message
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.base.debug_tools.model.LocationLog
import com.taldera.base.extensions.containsPli
import com.taldera.base.map.model.Pin
import com.taldera.base.user.UserRepository

class DiagnosticLogger(
    private val diagnosticLogRepository: DiagnosticLogRepository,
    private val locationLogRepository: LocationLogRepository,
    private val userRepository: UserRepository
) {

    suspend fun log(message: Message, payloadData: ByteArray) {
        createLogMessage(message, payloadData).run {
            log(this)
        }

        // Only position-carrying messages go further, and the cast below relies on containsPli
        // meaning the content is a Pin.
        if (!message.containsPli()) return
        val pin = message.content as Pin
        // Without a current user, the text log is still saved but no location log is written.
        val currentUser = userRepository.getCurrentUser() ?: return

        // The constructor argument and sentTimestamp both come from the clock, read separately.
        LocationLog(System.currentTimeMillis()).apply {
            senderGid = currentUser.gid
            sentTimestamp = System.currentTimeMillis()
            callSign = message.callSign
            latitude = pin.latitude
            longitude = pin.longitude
            longitude = pin.longitude
            frequency = pin.locationFrequencySharingIndex
            locationLogRepository.saveLocationLog(this)
        }
    }

    suspend fun log(message: Message, metadata: GTMessageData) {
        createLogMessage(metadata, message).run {
            log(this)
        }

        if (!message.containsPli()) return
        val pin = message.content as Pin

        LocationLog(System.currentTimeMillis()).apply {
            senderGid = message.senderGid
            // The sent time comes from the message itself, converted to Long, rather than from the
            // local clock.
            sentTimestamp = message.timestamp.toLong()
            hopCount = metadata.hopCount
            rssiValue = metadata.rssi
            callSign = message.callSign
            latitude = pin.latitude
            longitude = pin.longitude
            frequency = pin.locationFrequencySharingIndex
            locationLogRepository.saveLocationLog(this)
        }
    }

    /**
     * Empty strings are skipped, so nothing is stored for them.
     */
    suspend fun log(logMessage: String) {
        if (logMessage.isNotEmpty()) {
            DiagnosticLog(logMessage).apply {
                diagnosticLogRepository.saveDiagnosticLog(this)
            }
        }
    }
}
