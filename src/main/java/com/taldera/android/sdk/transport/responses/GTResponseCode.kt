package com.taldera.android.sdk.transport.responses

enum class GTResponseCode {

    /**
     * There was no error detected from the request.
     */
    POSITIVE,
    /**
     * An error occurred from the request.
     */
    NEGATIVE,
    /**
     * The message data was invalid and no analysis was made.
     */
    INVALID_DATA;


    companion object {
        /**
         * Any value other than 0 or 255, including negatives, maps to NEGATIVE.
         */
        internal fun fromValue(responseCode: Int) : GTResponseCode {
            return when (responseCode) {
                0 -> POSITIVE
                255 -> INVALID_DATA
                else -> NEGATIVE
            }
        }
    }
}
