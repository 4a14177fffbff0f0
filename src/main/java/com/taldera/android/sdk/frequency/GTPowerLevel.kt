package com.taldera.android.sdk.frequency

import java.util.Locale

/**
 * The TaldeRa power levels
 */
enum class GTPowerLevel {

    /**
     * 0.5 watts power level
     */
    ONE_HALF,
    /**
     * 1 watt power level
     */
    ONE,
    /**
     * 2 watts power level
     */
    TWO,
    /**
     * 4 watts power level
     */
    FOUR,
    /**
     * 5 watts power level
     */
    FIVE;

    /**
     * Get a value for the power level
     *
     * @return the integer corresponding with the power level
     */
    val value: Int
        get() {
            // FOUR and FIVE both map to 3, so this value cannot tell those two levels apart or be
            // mapped back to one level.
            return when (this) {
                ONE_HALF -> 0
                ONE -> 1
                TWO -> 2
                FOUR, FIVE -> 3
            }
        }

    /**
     * Get the # of watts of the power level
     *
     * @return the # of watts
     */
    val watts: Double
        get() = when (this) {
            ONE_HALF -> 0.5
            ONE -> 1.0
            TWO -> 2.0
            FOUR -> 4.0
            FIVE -> 5.0
        }

    /**
     * Returns the string representation of the [GTPowerLevel]
     *
     * @return string representing the power level as a float with 1 floating point
     */
    override fun toString(): String {
        // Locale.US keeps the decimal point a '.', giving strings such as "0.5 watts" or "2.0
        // watts" on any device; getPowerLevelFromString depends on this exact form.
        return "%.1f watts".format(Locale.US, watts)
    }

    companion object {

        /**
         * Get a [GTPowerLevel] based on the string given.  Returns null if there's not exact match.
         *
         * @param value the given string
         *
         * @return null if a {@link GTPowerLevel} in a string form doesn't match the input, otherwise its {@link GTPowerLevel}
         */
        @JvmStatic
        fun getPowerLevelFromString(value: String): GTPowerLevel? {
            // Only the exact toString form matches: "2.0 watts" gives TWO, while "2 watts" or
            // "2.0" gives null.
            return values().firstOrNull { it.toString() == value }
        }

        /**
         * Get the [GTPowerLevel] that matches the given double
         *
         * @param value the given double matching a [GTPowerLevel]
         *
         * @return null if a {@link GTPowerLevel} matching the watts provided doesn't exist, otherwise its {@link GTPowerLevel}
         */
        @JvmStatic
        fun getPowerLevelFromDouble(value: Double): GTPowerLevel? {
            // Uses exact double equality: 0.5, 1.0, 2.0, 4.0 and 5.0 match, but a computed value
            // such as 0.49999 returns null.
            return values().firstOrNull { it.watts == value }
        }

        /**
         * Get a list of the power level strings
         *
         * @return List of string representing all of the power levels
         */
        @JvmStatic
        fun getPowerLevelStringList(): List<String> {
            val powerLevels = values()
            // Strings come out in declaration order, from "0.5 watts" to "5.0 watts".
            val stringValues = ArrayList<String>(powerLevels.size)
            for (powerLevel in powerLevels) {
                stringValues.add(powerLevel.toString())
            }
            return stringValues
        }
    }

}
