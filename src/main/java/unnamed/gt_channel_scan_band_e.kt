/*
 * Selects VHF or UHF for a channel scan, coded as bytes 1 and 2.
 */
package unnamed

enum class gt_channel_scan_band_e(val value: Byte) {
    GT_CHANNEL_SCAN_VHF(value = 1),
    GT_CHANNEL_SCAN_UHF(value = 2)
}
