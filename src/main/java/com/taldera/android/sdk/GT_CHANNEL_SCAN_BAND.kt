package com.taldera.android.sdk

/**
 * Defines the RF Band used to perform Signal Strength Channel Scanning.
 */
enum class GT_CHANNEL_SCAN_BAND(val value: Byte) {

    /**
     * Byte values for the bands start at 1, not 0.
     */
    GT_CHANNEL_SCAN_VHF(1),

    GT_CHANNEL_SCAN_UHF(2)
}
