package com.taldera.android.sdk

/**
 * Defines the step width used for channel scanning.
 */
enum class GT_CHANNEL_SCAN_WIDTH(val value: Byte) {

    /**
     * Byte values here start at 0, unlike the scan band values.
     */
    GT_CHANNEL_SCAN_250(0),

    GT_CHANNEL_SCAN_MAX(1)
}
