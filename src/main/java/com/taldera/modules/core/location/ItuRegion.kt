package com.taldera.modules.core.location

/**
 * This enum class defines the different International Telecommunications Union regions.
 */
enum class ItuRegion {

    /**
     * Declared first, so its ordinal is 0; reordering shifts every ordinal.
     */
    UNKNOWN,

    /**
     * Europe, Africa, Middle East, West Asia, CIS, and Mongolia
     */
    ONE,

    /**
     * Americas, Greenland, and some islands in the Eastern Pacific Ocean
     */
    TWO,

    /**
     * Non-ITU Region I and II areas, mostly in Asia-Oceania
     */
    THREE
}
