package unnamed

/**
 * BLE frames are delimited by STX and ETX with DLE as the escape byte; USB frames use the 0x7E
 * marker instead.
 */
object GtFrameConstants {
    /** start of text */
    const val GT_BLE_STX: Byte = 2L.toByte() // 0x02

    /** End of text */
    const val GT_BLE_ETX: Byte = 3L.toByte() // 0x03

    /** DLE */
    const val GT_BLE_DLE: Byte = 16L.toByte() // 0x10

    /** Start of Binary, marker part of the framing for USB */
    const val GT_USB_BINARY_MARKER: Byte = 126L.toByte() // 0x7E

    /**
     * Held as Int because 300 exceeds the Byte range.
     */
    const val GT_FRAME_MAX_SIZE: Int = 300
}
