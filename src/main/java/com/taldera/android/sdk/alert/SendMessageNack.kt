/*
 * Translates an unsigned send-message NACK code into an enum constant, returning UNKNOWN for every
 * code without its own entry.
 */
package com.taldera.android.sdk.alert

enum class SendMessageNack {
    INVALID_OPERATION_MODE,
    DUPLICATE_MESSAGE_ID,
    INVALID_HEADER,
    RATE_LIMIT,
    CONGESTION_LIMIT,
    TRANSMIT_ORIGIN_DISABLED,
    QUEUE_FULL,
    MESSAGE_OVERRUN,
    PRIORITY_DROP,
    THRESHOLD_BACK_OFF,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun getSendMessageNack(value: UByte): SendMessageNack {
            // toInt on a UByte gives 0 to 255, so no negatives occur. Mapped codes sit in groups
            // 1–5, 10–13 and 20. The codes 0, 6–9, 14–19 and 21–255 all reach else; for example,
            // 0xFF becomes 255 and maps to UNKNOWN.
            when (value.toInt()) {
                1 -> {
                    return INVALID_OPERATION_MODE
                }
                2 -> {
                    return DUPLICATE_MESSAGE_ID
                }
                3 -> {
                    return INVALID_HEADER
                }
                4 -> {
                    return RATE_LIMIT
                }
                5 -> {
                    return CONGESTION_LIMIT
                }
                10 -> {
                    return TRANSMIT_ORIGIN_DISABLED
                }
                11 -> {
                    return QUEUE_FULL
                }
                12 -> {
                    return MESSAGE_OVERRUN
                }
                13 -> {
                    return PRIORITY_DROP
                }
                20 -> {
                    return THRESHOLD_BACK_OFF
                }
                else -> {
                    return UNKNOWN
                }
            }
        }
    }
}
