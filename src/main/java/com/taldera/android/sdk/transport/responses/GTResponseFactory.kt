/*
 * Builds a GTResponse from a raw device reply and the command that produced it. Bluetooth replies
 * first go through extractDleFromBleResponse, and every later index then applies to that unwrapped
 * array. Next the sequence number, the response code and the payload are taken from fixed
 * positions or from the native checkCommandAndResponse result. Last, the checksum bytes are
 * copied.
 */
package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.NativeInterface
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandType
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.utils.ByteUtils

internal object GTResponseFactory {

    internal fun buildResponse(nativeInterface: NativeInterface, responseData: ByteArray, command: GTCommand?, commandMode: CommandMode) : GTResponse {

        var data = responseData
        val response = GTResponse()

        when (commandMode) {
            CommandMode.BLUETOOTH -> {
                data = nativeInterface.messages.extractDleFromBleResponse(data)
                // The sequence byte sits at index 3 after Bluetooth unwrapping and at index 4 on
                // USB. Other modes leave it at 0.
                response.sequenceNumber = data[3].toInt() and 0xFF
            }
            CommandMode.USB -> response.sequenceNumber = data[4].toInt() and 0xFF
            else -> { }
        }

        if (command == null) {
            Logger.w("Command was null")
            response.responseCode = GTResponseCode.INVALID_DATA
            response.responseCodeValue = 0xFF
        } else if (command.commandType === GTCommandType.IF_TEST) {
            response.responseCode = GTResponseCode.POSITIVE
            response.responseCodeValue = 0
        } else {
            val responseFields = nativeInterface.checkCommandAndResponse(command.payload, data)
            // fromValue maps 0 to POSITIVE, 255 to INVALID_DATA and any other code to NEGATIVE.
            // The raw code is kept alongside.
            response.responseCode = GTResponseCode.fromValue(responseFields.responseCode)
            response.responseCodeValue = responseFields.responseCode

            val di = responseFields.responseDataIndex
            val ds = responseFields.responseSize
            // The payload is copied from index di for ds bytes only when the reply is longer than
            // ds. Otherwise data stays null.
            response.data = if (data.size > ds) ByteUtils.safeCopyOfRange(data, di, ds + di) else null
        }

        when (commandMode) {
            // The checksum is the pair just before the last two bytes, for example bytes 6 and 7
            // of a 10-byte reply.
            CommandMode.BLUETOOTH -> response.checksum = ByteUtils.safeCopyOfRange(data, data.size - 4, data.size - 2)
            CommandMode.USB -> response.checksum = ByteUtils.safeCopyOfRange(data, data.size - 4, data.size - 2)
            else -> { }
        }

        return response
    }
}
