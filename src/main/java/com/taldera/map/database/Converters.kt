/*
 * Converts Date values and the Pin icon and pin type enums to and from the Long and Int columns
 * Room stores, through paired @TypeConverter functions. Each enum is written as its value field
 * and read back by scanning values() for a match. Unmatched icon values fall back to NONE, while
 * unmatched pin values are sorted by the six code constants into MY_PIN, OTHERS_PIN or
 * INVALID_PIN.
 */
package com.taldera.map.database

import androidx.room.TypeConverter
import com.taldera.base.map.model.Pin
import java.util.Date

/**
 * [Converters] for saving enums into db
 */
object Converters {

    /**
     * Each of these getters returns a fixed code, and toPinType reads them in its fallback.
     */
    @JvmStatic
    val MY_PIN_DEFAULT get() = 255
    @JvmStatic
    val MY_PIN_WARNING get() = 253
    @JvmStatic
    val MY_PIN_EMERGENCY get() = 254
    @JvmStatic
    val OTHERS_PIN_DEFAULT get() = 252
    @JvmStatic
    val OTHERS_PIN_WARNING get() = 250
    @JvmStatic
    val OTHERS_PIN_EMERGENCY get() = 251

    @JvmStatic
    @TypeConverter
    fun fromDate(date: Date): Long {
        // Stored as milliseconds since the epoch, which toDate turns back into an equal Date.
        return date.time
    }

    @JvmStatic
    @TypeConverter
    fun toDate(time: Long): Date {
        return Date(time)
    }

    // Handle conversion of iconType enum
    @JvmStatic
    @TypeConverter
    fun toIconType(value: Int) = Pin.IconType.values().firstOrNull { it.value == value } ?: Pin.IconType.NONE

    // Handle conversion of iconType enum
    @JvmStatic
    @TypeConverter
    fun fromIconType(iconType: Pin.IconType) = iconType.value

    // Handle conversion of pinType enum
    @JvmStatic
    @TypeConverter
    fun fromPinType(pinType: Pin.PinType) = pinType.value

    // Handle conversion of pinType enum
    @JvmStatic
    @TypeConverter
    fun toPinType(value: Int): Pin.PinType {
        // The exact match against a PinType value wins, so the code groups below apply only when
        // no enum entry carries the stored number.
        var converted = Pin.PinType.values().firstOrNull { it.value == value }

        if (converted == null) {
            // For example, 254 with no matching PinType becomes MY_PIN and 250 becomes OTHERS_PIN,
            // while any other unmatched number becomes INVALID_PIN, so reading never fails.
            converted = when (value) {
                MY_PIN_DEFAULT, MY_PIN_WARNING, MY_PIN_EMERGENCY -> Pin.PinType.MY_PIN
                OTHERS_PIN_DEFAULT, OTHERS_PIN_EMERGENCY, OTHERS_PIN_WARNING -> Pin.PinType.OTHERS_PIN
                else -> Pin.PinType.INVALID_PIN
            }
        }
        return converted
    }
}
