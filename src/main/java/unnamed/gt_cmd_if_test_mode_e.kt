/*
 * Byte codes 0 to 3 for the interface test mode, with 3 marking invalid.
 */
package unnamed

/**
 * Test mode
 */
enum class gt_cmd_if_test_mode_e(val value: Byte) {
    IF_TEST_MODE_LOOPBACK(value = 0),

    IF_TEST_MODE_TX(value = 1),

    IF_TEST_MODE_RX(value = 2),

    IF_TEST_MODE_INVALID(value = 3)
}
