package com.taldera.android.sdk.session.messages

/**
 * Enum for possible message priority
 */
enum class GTMessagePriority(internal val value: Byte) {
    /**
     * Values run opposite to urgency: HIGHEST is 0 and LOWEST is 3.
     */
    HIGHEST(0),
    HIGH(1),
    NORMAL(2),
    LOWEST(3)
}
