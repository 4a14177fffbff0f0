package unnamed

/**
 * Possible values of the action in emergency beacon command
 */
enum class gt_emergency_beacon_status_e(val value: Byte) {

    /**
     * Stop emergency beacon transmission
     */
    GT_BEACON_STOP(value = 0),

    /**
     * Start emergency beacon transmission
     */
    GT_BEACON_START(value = 1)
}
