/*
 * Gives each listed geographical region a byte code from 1 to 10, with 0 for an unknown region and
 * 11 for invalid. Each constant's value equals its position in the list, so value and ordinal
 * agree.
 */
package unnamed

/**
 * Property->Geographical Area
 * Set the geographical region of the device
 */
enum class gt_prop_geo_region_e(val value: Byte) {
    GT_REGION_UNKNOWN(value = 0),

    GT_REGION_NORTH_AMERICA(value = 1),

    GT_REGION_EUROPE(value = 2),

    GT_REGION_SOUTH_AFRICA(value = 3),

    GT_REGION_AUSTRALIA(value = 4),

    GT_REGION_NEW_ZEALAND(value = 5),

    GT_REGION_SINGAPORE(value = 6),

    GT_REGION_TAIWAN(value = 7),

    GT_REGION_JAPAN(value = 8),

    GT_REGION_SOUTH_KOREA(value = 9),

    GT_REGION_HONG_KONG(value = 10),

    GT_REGION_INVALID(value = 11)
}
