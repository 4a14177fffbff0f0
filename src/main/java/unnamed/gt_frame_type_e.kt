/*
 * Byte codes 0 to 4 naming the link a frame travels over, with 4 meaning unknown.
 */
package unnamed

enum class gt_frame_type_e(val value: Byte) {
    GT_FRAME_TYPE_USB(value = 0),

    GT_FRAME_TYPE_USB_LEGACY(value = 1),

    GT_FRAME_TYPE_SPI(value = 2),

    GT_FRAME_TYPE_BLE(value = 3),

    GT_FRAME_TYPE_UNKNOWN(value = 4)
}
