/*
 * Holds the id, name, power level and deviation of a frequency slot and converts them to and from
 * tab-separated text. One constructor copies a FrequencySlot, the other parses four text fields,
 * and serialize writes the same four fields in the same order.
 */
package com.taldera.modules.portal.frequency

import android.annotation.SuppressLint
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.logs.Logger
import java.util.Locale

class FrequencyDataSlotAttributes {

    val id: String
    val name: String
    val powerLevel: GTPowerLevel
    val deviation: Int

    constructor(frequencySlot: FrequencySlot) {
        this.id = frequencySlot.id
        this.name = frequencySlot.name
        // A slot with no power level throws here, so every instance has one.
        this.powerLevel = frequencySlot.powerLevel!!
        this.deviation = frequencySlot.deviation
    }

    constructor(attributePart: Array<String>) {
        if (attributePart.size < 4) {
            throw IllegalArgumentException("Not enough attributes for frequency slot")
        }

        val idString = attributePart[0]
        val nameString = attributePart[1]
        val powerLevelString = attributePart[2]
        val deviationString = attributePart[INDEX_DEVIATION]

        val powerLevel: GTPowerLevel
        val deviation: Int

        this.id = idString
        this.name = nameString

        // The power level is looked up from its watt value parsed as a double. A non-numeric power
        // or deviation is logged and rethrown as IllegalArgumentException.
        try {
            powerLevel =
                GTPowerLevel.getPowerLevelFromDouble(java.lang.Double.parseDouble(powerLevelString))!!
            deviation = Integer.parseInt(deviationString)
        } catch (e: NumberFormatException) {
            Logger.w(e.localizedMessage)
            throw IllegalArgumentException("Cannot de-serialize invalid attribute")
        }

        this.powerLevel = powerLevel
        this.deviation = deviation
    }

    @SuppressLint("DefaultLocale")
    fun serialize(): ByteArray {
        // Locale.ROOT keeps the decimal point a dot so the value parses back. For example, 5 watts
        // with deviation 25 gives 5.0 and 25 in the last two fields.
        return String.format(Locale.ROOT, "%s\t%s\t%.1f\t%d",
            this.id,
            this.name,
            this.powerLevel.watts,
            this.deviation)
            .toByteArray()
    }

    companion object {
        private const val INDEX_DEVIATION = 3
    }
}
