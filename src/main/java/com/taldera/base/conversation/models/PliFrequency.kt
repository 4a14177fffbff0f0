/*
 * Models a fixed set of repeat intervals, from five seconds to five minutes, and converts each
 * between four forms: the constant, a position index, a length in milliseconds and localized
 * labels. A millisecond Long usually enters through getPliFrequencyIndexPosition, becomes an
 * index, and fromIndex turns that index into a constant whose properties give string resource ids.
 * Any millisecond value or description that matches no entry falls back to DEFAULT_PLI_FREQUENCY,
 * one minute. The index conversions depend on the declaration order of the constants matching the
 * numbers in getValue and getPliFrequencyIndexPosition.
 */
package com.taldera.base.conversation.models

import android.content.Context
import com.taldera.base.R

/**
 * Declaration order matters because fromIndex reads values() by position, so reordering or
 * inserting constants shifts every index.
 */
enum class PliFrequency {
    FIVE_SECONDS,
    FIFTEEN_SECONDS,
    HALF_MINUTE,
    ONE_MINUTE,
    ONE_HALF_MINUTE,
    TWO_MINUTES,
    TWO_AND_HALF_MINUTES,
    THREE_MINUTES,
    FIVE_MINUTES;

    /**
     * Resource id of the full "every ..." label; getFrequencySeconds matches input against these
     * same strings, so both sides must change together.
     */
    val descriptionRes: Int
        get() = when (this) {
            FIVE_SECONDS -> R.string.every_5_seconds
            FIFTEEN_SECONDS -> R.string.every_15_seconds
            HALF_MINUTE -> R.string.every_30_seconds
            ONE_MINUTE -> R.string.every_1_minute
            ONE_HALF_MINUTE -> R.string.every_1_5_minutes
            TWO_MINUTES -> R.string.every_2_minutes
            TWO_AND_HALF_MINUTES -> R.string.every_2_5_minutes
            THREE_MINUTES -> R.string.every_3_minutes
            FIVE_MINUTES -> R.string.every_5_minutes
            else -> DEFAULT_PLI_FREQUENCY.descriptionRes
        }

    val descriptionResShortened: Int
        get() = when (this) {
            FIVE_SECONDS -> R.string.simplified_5_seconds
            FIFTEEN_SECONDS -> R.string.simplified_15_seconds
            HALF_MINUTE -> R.string.simplified_30_seconds
            ONE_MINUTE -> R.string.simplified_1_minute
            ONE_HALF_MINUTE -> R.string.simplified_1_5_minutes
            TWO_MINUTES -> R.string.simplified_2_minutes
            TWO_AND_HALF_MINUTES -> R.string.simplified_2_5_minutes
            THREE_MINUTES -> R.string.simplified_3_minutes
            FIVE_MINUTES -> R.string.simplified_5_minutes
        }

    /**
     * Must stay in step with the keys of getPliFrequencyIndexPosition and the results of
     * getFrequencySeconds; for example, ONE_HALF_MINUTE is 90000L in all three.
     */
    val millisecondsTimeValue: Long get() =  when (this) {
        FIVE_SECONDS -> 5000L
        FIFTEEN_SECONDS -> 15000L
        HALF_MINUTE -> 30000L
        ONE_MINUTE -> 60000L
        ONE_HALF_MINUTE -> 90000L
        TWO_MINUTES -> 120000L
        TWO_AND_HALF_MINUTES -> 150000L
        THREE_MINUTES -> 180000L
        FIVE_MINUTES -> 300000L
    }

    /**
     * Equals the constant's declaration position, so fromIndex(x.getValue()) returns x.
     */
    fun getValue(): Int =  when (this) {
        FIVE_SECONDS ->  0
        FIFTEEN_SECONDS ->  1
        HALF_MINUTE ->  2
        ONE_MINUTE ->  3
        ONE_HALF_MINUTE ->  4
        TWO_MINUTES ->  5
        TWO_AND_HALF_MINUTES ->  6
        THREE_MINUTES ->  7
        FIVE_MINUTES ->  8
    }

    companion object {

        val DEFAULT_PLI_FREQUENCY : PliFrequency = ONE_MINUTE

        /**
         * Resolves through fromFrequency, so an unlisted value such as 45000L is described as one
         * minute.
         */
        @JvmStatic
        fun getFrequencyDescription(context: Context, frequency: Long): String =
                context.getString(fromFrequency(frequency).descriptionRes)

        @JvmStatic
        fun getFrequencyDescriptionShortened(context: Context, frequency: Long): String =
                context.getString(fromFrequency(frequency).descriptionResShortened)

        /**
         * Throws ArrayIndexOutOfBoundsException outside 0..8, a range every result of
         * getPliFrequencyIndexPosition stays within.
         */
        fun fromIndex(index: Int) = PliFrequency.values()[index]

        /**
         * Needs an exact match: 90000L gives 4, but 90001L gives the default index 3.
         */
        @JvmStatic
        fun getPliFrequencyIndexPosition(pliFrequency: Long): Int  = when (pliFrequency) {
            5000L -> 0
            15000L -> 1
            30000L -> 2
            60000L -> 3
            90000L -> 4
            120000L -> 5
            150000L -> 6
            180000L -> 7
            300000L -> 8
            else -> DEFAULT_PLI_FREQUENCY.getValue()
        }

        // Maps a localized "every ..." description back to its interval in milliseconds.
        @JvmStatic
        fun getFrequencySeconds(context: Context, frequencyString: String): Long {
            // Each branch loads its string from the context, so matching follows the current
            // locale. Unmatched input is retried with the default's own label, which hits the
            // 60000L branch, so the recursion goes only one level deep.
            return when (frequencyString) {
                context.getString(R.string.every_5_seconds) -> 5000L
                context.getString(R.string.every_15_seconds) -> 15000L
                context.getString(R.string.every_30_seconds) -> 30000L
                context.getString(R.string.every_1_minute) -> 60000L
                context.getString(R.string.every_1_5_minutes) -> 90000L
                context.getString(R.string.every_2_minutes) -> 120000L
                context.getString(R.string.every_2_5_minutes) -> 150000L
                context.getString(R.string.every_3_minutes) -> 180000L
                context.getString(R.string.every_5_minutes) -> 300000L
                else -> { getFrequencySeconds(context, context.getString(DEFAULT_PLI_FREQUENCY.descriptionRes))
                }
            }
        }

        /**
         * Chains the two lookups; for example, 150000L gives index 6, which gives
         * TWO_AND_HALF_MINUTES.
         */
        fun fromFrequency(frequency: Long): PliFrequency =  fromIndex(getPliFrequencyIndexPosition(frequency))


        /**
         * Joins a literal number with the localized second or minute abbreviation; for example,
         * ONE_HALF_MINUTE yields "1.5" followed by the short_for_minute string.
         */
        @JvmStatic
        fun getShortName(context: Context, frequency: PliFrequency): String? {

            return when (frequency) {
                FIVE_SECONDS -> "5${context.getString(R.string.short_for_second)}"
                FIFTEEN_SECONDS -> "15${context.getString(R.string.short_for_second)}"
                HALF_MINUTE -> "30${context.getString(R.string.short_for_second)}"
                ONE_MINUTE -> "1${context.getString(R.string.short_for_minute)}"
                ONE_HALF_MINUTE -> "1.5${context.getString(R.string.short_for_minute)}"
                TWO_MINUTES -> "2${context.getString(R.string.short_for_minute)}"
                TWO_AND_HALF_MINUTES -> "2.5${context.getString(R.string.short_for_minute)}"
                THREE_MINUTES -> "3${context.getString(R.string.short_for_minute)}"
                FIVE_MINUTES -> "5${context.getString(R.string.short_for_minute)}"
                else -> null
            }
        }


        /**
         * Gives the same text as getString on frequency.descriptionResShortened, typed String?
         * because of the else branch.
         */
        @JvmStatic
        fun getSimplifiedName(context: Context, frequency: PliFrequency) = when (frequency) {
            FIVE_SECONDS -> context.getString(R.string.simplified_5_seconds)
            FIFTEEN_SECONDS -> context.getString(R.string.simplified_15_seconds)
            HALF_MINUTE -> context.getString(R.string.simplified_30_seconds)
            ONE_MINUTE -> context.getString(R.string.simplified_1_minute)
            ONE_HALF_MINUTE -> context.getString(R.string.simplified_1_5_minutes)
            TWO_MINUTES -> context.getString(R.string.simplified_2_minutes)
            TWO_AND_HALF_MINUTES -> context.getString(R.string.simplified_2_5_minutes)
            THREE_MINUTES -> context.getString(R.string.simplified_3_minutes)
            FIVE_MINUTES -> context.getString(R.string.simplified_5_minutes)
            else -> null
        }

    }
}
