package unnamed

/**
 * Transmit Power
 */
enum class gt_transmit_power_e(val value: Byte) {
    /**
     * 0.5W
     */
    GT_HALF_W(value = 0),

    /**
     * 1W
     */
    GT_ONE_W(value = 1),

    /**
     * 2W
     */
    GT_TWO_W(value = 2),

    /**
     * 5W
     */
    GT_FIVE_W(value = 3),

    /**
     * Maximum Tx power
     */
    GT_MAX_TX_W(value = 4)
}
