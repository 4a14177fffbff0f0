package com.taldera.android.sdk

/**
 * Defines the manner in which an interface test can be run.
 */
enum class GT_CMD_IF_TEST_MODE_ENUM(val value: Byte) {

    IF_TEST_MODE_LOOPBACK(0x00),

    IF_TEST_MODE_TX(0x01),

    IF_TEST_MODE_RX(0x02),

    /**
     * INVALID carries its own byte value, just like the real modes.
     */
    IF_TEST_MODE_INVALID(0x03)
}
