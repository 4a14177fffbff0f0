/*
 * Maps a raw antenna quality byte to one of five grades, with UNKNOWN reserved for the 255 value.
 */
package com.taldera.android.sdk.alert

enum class AntennaQuality {
    BAD,
    POOR,
    AVERAGE,
    GOOD,
    EXCELLENT,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun getAntennaQuality(value: Byte) : AntennaQuality {
            // Byte is signed, so 255 is -1 here and is checked first. Any other negative value
            // (unsigned 128 to 254) falls into BAD. The remaining ranges are 0–1 BAD, 2 POOR, 3–4
            // AVERAGE, 5–6 GOOD and 7–127 EXCELLENT.
            return if (value == 255.toByte()) {
                UNKNOWN
            } else if (value <= 1) {
                BAD
            } else if (value <= 2) {
                POOR
            } else if (value <= 4) {
                AVERAGE
            } else if (value <= 6) {
                GOOD
            } else {
                EXCELLENT
            }
        }
    }
}
