/*
 * Property identifiers and channel limits held as single bytes, with a control-channel flag kept
 * in the top bit of a channel byte.
 */
package unnamed

object GtPropertyConstants {
    const val GT_CHANNEL_MAX_DATA_CHANNELS: Byte = 13
    const val GT_CHANNEL_MAX_CTRL_CHANNELS: Byte = 3
    /**
     * 128 equals 1 shl GT_CHANNEL_FLAG_IS_CTRL_OFFSET; stored in a Byte it reads as -128.
     */
    const val GT_CHANNEL_FLAG_IS_CTRL_MASK: Byte = 128.toByte()
    const val GT_CHANNEL_FLAG_IS_CTRL_OFFSET = 7.toByte()
    const val GT_CHANNEL_SPEC_MAX_SPECS: Byte = 16

    const val GT_PROP_API_VERSION: Byte = 0
    const val GT_PROP_OPERATION_MODE: Byte = 1
    const val GT_PROP_LED_STATE: Byte = 2
    const val GT_PROP_EMERGENCY_BEACON: Byte = 3
    const val GT_PROP_X_CAPABLE: Byte = 4
    const val GT_PROP_POWER_BW: Byte = 16
    const val GT_PROP_CHANNEL_SPEC: Byte = 17
    const val GT_PROP_GEO_REGION: Byte = 18
    const val GT_PROP_NETWORK_MODE: Byte = 24
}
