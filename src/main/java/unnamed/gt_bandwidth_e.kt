/*
 * Maps bandwidth options to byte codes 0 to 3, the last marking the maximum.
 */
package unnamed

/**
 * Bandwidth
 */
enum class gt_bandwidth_e(val value: Byte) {
    GT_BW_4_54KHZ(value = 0),

    GT_BW_7_28KHZ(value = 1),

    GT_BW_11_80KHZ(value = 2),

    GT_BW_MAX(value = 3)
}
