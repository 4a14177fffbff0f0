package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.alert.GTNackError
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.EndianUtils
import java.util.Locale

/**
 * Basic response to any request to the device.
 */
class GTResponse {

    internal var sequenceNumber: Int = 0

    /**
     * The raw response data received from the device.
     */
    var data: ByteArray? = null
        internal set

    /**
     * The error, if any, that was detected from a request. This should be checked before processing the request.
     */
    var responseCode: GTResponseCode = GTResponseCode.INVALID_DATA
        internal set
    /**
     * The value code derived from the response from the device.
     */
    var responseCodeValue = 0xFF
        internal set
    /**
     * The NACK error, if any, that was detected from a message request.
     */
    var nackError = GTNackError.NONE
        internal set
    /**
     * The checksum bytes received with the response.
     */
    internal var checksum = ByteArray(2)
    /**
     * Additional data received from the response about the sent message
     */
    var sendMessageResponseData: SendMessageResponseData? = null
        internal set

    override fun toString(): String {
        // Only the low byte of the sequence number is shown, as two hex digits.
        val hexSeq = ByteUtils.bytesToHexString(EndianUtils.integerToBigEndianBytes(sequenceNumber, 1))
        val hexCs = ByteUtils.bytesToHexString(checksum)
        // data is null when no command matched or the payload was not longer than the reported
        // size.
        val message: String? = if (data == null) "NULL" else ByteUtils.bytesToHexString(data!!)
        val code: String
        when (responseCode) {
            GTResponseCode.POSITIVE -> code = "POSITIVE"
            GTResponseCode.NEGATIVE -> {
                val sb = StringBuilder("NEGATIVE (")
                sb.append(responseCodeValue)
                sb.append(')')
                code = sb.toString()
            }
            GTResponseCode.INVALID_DATA -> code = "INVALID_DATA"
        }

        val sb = StringBuilder()

        sb.append(String.format(Locale.US, "Sequence Number: %s ", hexSeq))
        sb.append(String.format(Locale.US, "Message Data %s ", message))
        sb.append(String.format(Locale.US, "ChecksumHex: %s ", hexCs))
        sb.append(String.format(Locale.US, "Response Code: %s ", code))
        return sb.toString()
    }

    /**
     * hopCount and rssi stay 0 until set inside the SDK.
     */
    data class SendMessageResponseData(
            val messageId: String
    ) {
        var hopCount = 0
            internal set
        var rssi = 0
            internal set
    }

}
