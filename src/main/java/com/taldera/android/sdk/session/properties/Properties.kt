/*
 * Holds integer identifiers for device properties, plus enums that pair each named on/off state,
 * signal type, operation mode or region with an integer value.
 */
package com.taldera.android.sdk.session.properties

object Properties {
    /**
     * Identifiers are not contiguous: only 0 to 4, 16 to 18, 24, 224, 232 and 240 are defined, so
     * any lookup by number has to allow for the gaps.
     */
    const val PROP_C_SDK_VERSION: Int = 0
    const val PROP_OPERATION_MODE: Int = 1
    const val PROP_LED_STATE: Int = 2
    const val PROP_EMERGENCY_BEACON: Int = 3
    const val PROP_XCAP: Int = 4

    const val PROP_POWER_BW: Int = 16
    const val PROP_CHANNEL_SPEC: Int = 17
    const val PROP_GEO_REGION: Int = 18

    const val PROP_NETWORK_MODE: Int = 24

    const val PROP_MAC_BITRATE: Int = 224

    const val PROP_NETWORK_FLOOD: Int = 232

    const val PROP_NETWORK_MACK_MODE: Int = 240

    enum class GTOnOffState(val value: Int) {
        OFF(0),
        ON(1)
    }

    enum class RssiType(val value: Int) {
        NOISE(0),
        SIGNAL(1),
        LBT(2)
    }

    enum class GTOperationMode(val value: Int) {
        OFF(0),
        NORMAL(1),
        RELAY(2)
    }

    /**
     * Declaration order matches value here, so each region's ordinal equals its value, from
     * UNKNOWN at 0 to INVALID at 11.
     */
    enum class GTGeoRegion(val value: Int) {
        UNKNOWN(0),
        NORTH_AMERICA(1),
        EUROPE(2),
        SOUTH_AFRICA(3),
        AUSTRALIA(4),
        NEW_ZEALAND(5),
        SINGAPORE(6),
        TAIWAN(7),
        JAPAN(8),
        SOUTH_KOREA(9),
        HONG_KONG(10),
        INVALID(11);

        /**
         * The when has no else branch, so adding a region stops compiling until it is given a name
         * here.
         */
        fun getRegionName(): String {
            return when (this) {
                UNKNOWN -> "Unknown"
                NORTH_AMERICA -> "North America"
                EUROPE -> "Europe"
                SOUTH_AFRICA -> "South Africa"
                AUSTRALIA -> "Australia"
                NEW_ZEALAND -> "New Zealand"
                SINGAPORE -> "Singapore"
                HONG_KONG -> "Hong Kong"
                JAPAN -> "Japan"
                SOUTH_KOREA -> "South Korea"
                TAIWAN -> "Taiwan"
                INVALID -> "Invalid"
            }
        }
    }
}
