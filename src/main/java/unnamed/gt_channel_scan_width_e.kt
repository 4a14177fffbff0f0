package unnamed

/**
 * Width to use when scanning the channel
 */
enum class gt_channel_scan_width_e(val value: Byte) {
    GT_CHANNEL_SCAN_250(value = 0),

    /**
     * GT_CHANNEL_SCAN_MAX has value 1, directly after the only named width.
     */
    GT_CHANNEL_SCAN_MAX(value = 1)
}
