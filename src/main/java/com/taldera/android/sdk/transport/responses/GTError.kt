/*
 * Holds a command error as a domain string and a negative code, plus an optional resend id or
 * extra text, and formats it for display. The companion's factory functions pair each domain with
 * one code constant, so callers get consistent errors. The constructor chosen decides which
 * optional field is filled.
 */
package com.taldera.android.sdk.transport.responses

import java.util.Locale

class GTError {
    // region Fields

    var resendId: Int = 0
        /**
         * resendId stays 0 unless the Int constructor sets it; timeoutError passes its messageId
         * this way.
         */
        private set

    /**
     * Set only by the String? constructor, and read only by toString.
     */
    private var extraInfo: String? = null

    /**
     * domain has no outside getter, so it surfaces only through toString, while code is public so
     * callers can compare it with the constants below.
     */
    private val domain: String
    val code: Int

    // endregion

    // region Companion

    companion object {

        /**
         * The codes are distinct and span -102 to -113, so a caller can branch on code alone.
         */
        const val COMMAND_TIME_OUT_ERROR_CODE = -109
        const val USER_GID_CODE = -112
        const val RESERVED_GID_CODE = -106
        const val INVALID_APP_TOKEN_CODE = -102
        const val FAILED_TO_PROCESS_COMMAND_CODE = -103
        const val HAS_NOT_SETUP_TALDERA_CODE = -104
        const val DATA_LENGTH_EXCEEDS_LIMITS_CODE = -105
        const val GROUP_SECRET_NOT_FOUND_CODE = -107
        const val NACK_ERROR = -110
        const val INVALID_DATA_ERROR = -111
        const val DATA_RATE_LIMIT_EXCEEDED = -108
        const val TALDERA_BUSY_CODE = -113

        // region Class Functions

        fun dataLengthExceedsLimits(byteCount: Int): GTError {
            // The 244-byte figure only appears in the text, because this function does not check
            // byteCount; for example, 300 yields "Your message was 300 bytes."
            val extraInfo = "Payload Limit is 244 bytes. Your message was $byteCount bytes."
            return GTError(
                "com.taldeRa.messageDataLengthExceedsLimit",
                DATA_LENGTH_EXCEEDS_LIMITS_CODE,
                extraInfo
            )
        }

        fun dataRateLimitExceeded(): GTError {
            return GTError(
                "com.taldeRa.dataRateLimitExceeded",
                DATA_RATE_LIMIT_EXCEEDED,
                "nothin"
            )
        }

        fun taldeRaBusyError(): GTError {
            return GTError(
                "com.taldeRa.taldeRaBusyError",
                TALDERA_BUSY_CODE
            )
        }

        fun groupSecretNotFound(): GTError {
            return GTError(
                "com.taldeRa.groupSecretNotFoundCantEncrypt",
                GROUP_SECRET_NOT_FOUND_CODE
            )
        }

        fun timeoutError(messageId: Int): GTError {
            return GTError("com.taldeRa.timeoutError", COMMAND_TIME_OUT_ERROR_CODE, messageId)
        }

        fun nackError(): GTError {
            return GTError("com.taldeRa.nackError", NACK_ERROR)
        }

        fun invalidDataError(): GTError {
            return GTError("com.taldeRa.invalidDataError", INVALID_DATA_ERROR)
        }

        fun sendingMessageToUserGID(): GTError {
            return GTError("com.taldeRa.destinationGIDIsSelf", USER_GID_CODE)
        }

        fun sendingMessageToReservedGID(): GTError {
            return GTError("com.taldeRa.destinationGIDIsReservedGID", RESERVED_GID_CODE)
        }

        fun invalidAppToken(): GTError {
            return GTError("com.taldeRa.InvalidAppToken", INVALID_APP_TOKEN_CODE)
        }

        fun taldeRaFailedToProcessCommand(): GTError {
            return GTError(
                "com.taldeRa.taldeRaFailedToProcessCommand",
                FAILED_TO_PROCESS_COMMAND_CODE
            )
        }

        fun hasNotSetupTaldera(): GTError {
            return GTError("com.taldeRa.hasNotSetGIDOnTaldeRa", HAS_NOT_SETUP_TALDERA_CODE)
        }

        // endregion
    }

    // endregion

    // region Constructor

    constructor(domain: String, code: Int) {
        this.domain = domain
        this.code = code
    }

    constructor(domain: String, code: Int, resendId: Int) {
        this.domain = domain
        this.code = code
        this.resendId = resendId
    }

    /**
     * Passing a null literal as the third argument selects this overload, since the Int overload
     * cannot accept null.
     */
    constructor(domain: String, code: Int, extraInfo: String?) {
        this.domain = domain
        this.code = code
        this.extraInfo = extraInfo
    }

    // endregion

    // region Overridden Functions

    override fun toString(): String {
        return if (extraInfo == null) {
            // Locale.US keeps the output independent of the device locale, for example "Error:
            // com.taldeRa.nackError Code: -110".
            String.format(Locale.US, "Error: %s Code: %d", domain, code)
        } else {
            String.format(
                Locale.US,
                "Error: %s Code: %d Extra Info: %s",
                domain,
                code,
                extraInfo
            )
        }
    }

    // endregion
}
