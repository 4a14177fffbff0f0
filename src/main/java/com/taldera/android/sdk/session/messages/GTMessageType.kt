package com.taldera.android.sdk.session.messages

/**
 * Enum for possible message types
 */
enum class GTMessageType(internal val value: Byte) {
    /**
     * Each type fits in one byte, with values 0 through 3.
     */
    PRIVATE(0x0),
    GROUP(0x1),
    BROADCAST(0x2),
    EMERGENCY(0x3)
}
