package com.taldera.base.conversation.models

// NOT_SENT through NACK are sender-side states, RECEIVED marks a message received from another node,
// and UNKNOWN is used when a value matches no known status.
enum class MessageStatus constructor(val index: Int) {
    /**
     * Default status of a message
     */
    NOT_SENT(0),
    /**
     * Message is waiting to be sent
     */
    SENDING(1),
    /**
     * The taldeRa has finished sending, but an ACK hasn't been received yet
     */
    SENT(2),
    /**
     * Message sent successfully
     */
    SUCCESS(3),
    /**
     * Some error occurred, NACKError object should not be null if this status is present
     */
    NACK(4),
    /**
     * Message received from another node
     */
    RECEIVED(5),
    /**
     * Status for when a value matches no known status
     */
    UNKNOWN(6);

    companion object {
        /**
         * Looks up by stored index, not ordinal. Any unmatched value, including negatives, yields
         * UNKNOWN instead of throwing.
         */
        fun getEnumForValue(value: Int): MessageStatus {
            // The first match wins, so indices must stay unique.
            for (type in MessageStatus.values()) {
                if (type.index == value) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
