package com.taldera.base.map.db

import androidx.room.TypeConverter
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.Pin.IconType
import com.taldera.base.map.model.Pin.PinType
import java.util.Date

/**
 * A class which has converters for Date and some specialized enums. Convert from Date to Long
 * and vice versa. Convert from PinType and IconType to Int and vice versa.
 * Added @JvmStatic for compatibility with Java.
 */
@Suppress("TooManyFunctions")
object Converters {

    /**
     * The constant MY_PIN_DEFAULT
     */
    @JvmStatic
    val MY_PIN_DEFAULT = 255

    /**
     * The constant MY_PIN_EMERGENCY
     */
    @JvmStatic
    val MY_PIN_EMERGENCY = 254

    /**
     * The constant MY_PIN_WARNING
     */
    @JvmStatic
    val MY_PIN_WARNING = 253

    /**
     * The constant OTHERS_PIN_DEFAULT
     */
    @JvmStatic
    val OTHERS_PIN_DEFAULT = 252

    /**
     * The constant OTHERS_PIN_EMERGENCY
     */
    @JvmStatic
    val OTHERS_PIN_EMERGENCY = 251

    /**
     * The constant OTHERS_PIN_WARNING
     */
    @JvmStatic
    val OTHERS_PIN_WARNING = 250

    /**
     * Convert Long to Date
     *
     * @param time Long - value to transform
     * @return Date - object after transformation
     */
    @TypeConverter
    @JvmStatic
    fun toDate(time: Long): Date = Date(time)

    /**
     * Convert Date to Long
     *
     * @param date Date - value to transform
     * @return Long - object after transformation
     */
    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date): Long = date.time

    /**
     * Convert Int to IconType
     *
     * @param value Int - value to transform
     * @return IconType - object after transformation
     */
    @TypeConverter
    @JvmStatic
    fun toIconType(value: Int): IconType = IconType.values().firstOrNull {
        // Any stored number that matches no IconType reads back as NONE instead of throwing. A
        // dropped or renumbered constant therefore shows up as NONE. If two constants share a
        // value, the first one declared wins.
        it.value == value
    } ?: IconType.NONE

    /**
     * Convert IconType to Int
     *
     * @param iconType IconType - value to transform
     * @return Int - object after transformation
     */
    @TypeConverter
    @JvmStatic
    fun fromIconType(iconType: IconType): Int = iconType.value

    /**
     * Convert Int to PinType
     *
     * @param value Int - value to transform
     * @return PinType - object after transformation
     */
    @TypeConverter
    @JvmStatic
    fun toPinType(value: Int) = PinType.values().firstOrNull { it.value == value } ?: when (value) {
        // A number that matches a PinType value always wins, so only unmatched numbers reach these
        // codes. When 253, 254 or 255 gets here it becomes MY_PIN. Saving it back stores MY_PIN's
        // own value, so reading 254 and writing it again does not keep 254.
        MY_PIN_DEFAULT, MY_PIN_EMERGENCY, MY_PIN_WARNING -> PinType.MY_PIN
        // 250, 251 and 252 become OTHERS_PIN. Every other unmatched number becomes INVALID_PIN
        // rather than throwing.
        OTHERS_PIN_DEFAULT, OTHERS_PIN_EMERGENCY, OTHERS_PIN_WARNING -> PinType.OTHERS_PIN
        else -> PinType.INVALID_PIN
    }

    /**
     * Convert PinType to Int
     *
     * @param pinType PinType - value to transform
     * @return Int - object after transformation
     */
    @TypeConverter
    @JvmStatic
    fun fromPinType(pinType: PinType): Int = pinType.value
}
