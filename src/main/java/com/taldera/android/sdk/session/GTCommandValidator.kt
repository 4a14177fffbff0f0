package com.taldera.android.sdk.session

import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.utils.GIDUtils

internal object GTCommandValidator {

    /**
     * The limit is inclusive: 244 bytes pass and 245 bytes fail.
     */
    const val PACKET_DATA_PAYLOAD_BYTE_LIMIT = 244

    fun validateSetTaldeRaGID(gid: Long, errorListener: GTErrorListener?): Boolean {
        // With no listener this returns false even for a valid gid, because there is nowhere to
        // report an error.
        errorListener ?: return false

        // The broadcast GID is rejected as a reserved GID.
        val reservedGIDError = if (gid == GIDUtils.BROADCAST_GID) GTError.sendingMessageToReservedGID() else null

        return if (reservedGIDError != null) {
            errorListener.onError(reservedGIDError)
            // bail, we are done here
            false
        } else true
    }

    fun validatePayloadAndReportError(messageType: GTMessageType,
                                      data: ByteArray,
                                      receiverGid: Long,
                                      errorListener: GTErrorListener?): Boolean {
        // Broadcasts check only the data length and may run without a listener. The receiver GID
        // is not checked for them.
        return if (messageType == GTMessageType.BROADCAST) {
            val dataLengthError = if (data.size > PACKET_DATA_PAYLOAD_BYTE_LIMIT) GTError.dataLengthExceedsLimits(data.size) else null

            dataLengthError?.let { dataLengthError ->
                errorListener?.onError(dataLengthError)

                // Bail on the execution, as data length exceeded the limit
                return false
            }

            // If no error occurred, we are good
            true
        } else {
            // Non-broadcast messages are refused outright when there is no listener.
            errorListener ?: return false

            val dataLengthError = if (data.size > PACKET_DATA_PAYLOAD_BYTE_LIMIT) GTError.dataLengthExceedsLimits(data.size) else null
            val reservedGIDError = if (receiverGid == GIDUtils.BROADCAST_GID) GTError.sendingMessageToReservedGID() else null

            // The length is checked first, so when both checks would fail only the length error is
            // reported.
            dataLengthError?.let { dataLengthError ->
                errorListener.onError(dataLengthError)

                // Bail on the execution, as data length exceeded the limit
                return false
            }

            reservedGIDError?.let { reservedGIDError ->
                errorListener.onError(reservedGIDError)

                // Bail on the execution, as it was a message to the reserved GID
                return false
            }

            // If no error occurred, we are good
            true
        }
    }
}
