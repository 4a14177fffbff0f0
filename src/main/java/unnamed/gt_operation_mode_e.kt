package unnamed

/**
 * Mode of operation for the device
 */
enum class gt_operation_mode_e(val value: Byte) {
    /**
     * Value 0 is OFF, and every other mode has a nonzero value.
     */
    GT_OPERATION_MODE_OFF(value = 0),

    GT_OPERATION_MODE_NORMAL(value = 1),

    GT_OPERATION_MODE_RELAY(value = 2),

    GT_OPERATION_MODE_RECEIVE_ONLY(value = 3)
}
