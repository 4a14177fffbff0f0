/*
 * Maps the column types AppDatabase cannot store natively to SQLite integers, longs and text and
 * back, pairing each writer with a reader that must undo it.
 */
package com.taldera.base.io

import android.location.Location

import androidx.room.TypeConverter

import com.taldera.base.contact.model.GroupAckStatus
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.crypto.db.KeyState
import com.taldera.base.crypto.db.KeyType
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.modules.core.user.UserType

import java.util.Date

class Converters {

    /**
     * A null Date passes through as a null column, and fromTimestamp maps it back to null.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    /**
     * Values are joined with pipes, so [3, 17] becomes "3|17", and an empty list becomes an empty
     * string.
     */
    @TypeConverter
    fun fromListOfNumbers(numbers: List<Long>): String {
        val builder: StringBuilder = StringBuilder()
        numbers.forEach {
            builder.append("${it}|")
        }
        return builder.removeSuffix("|").toString()
    }

    @TypeConverter
    fun toListOfNumbers(data: String): MutableList<Long> {
        // Without this check an empty string would split into [""], and toLong would throw on it.
        if (data.isEmpty()) return mutableListOf()
        return data.split("|").map { it.toLong() }.toMutableList()
    }

    /**
     * Only latitude, longitude, accuracy and time survive the round trip. For example, 1.5, 2.5,
     * 3.0 and 42 are stored as "1.5|2.5|3.0|42", and toLocation reads the four fields back by
     * position.
     */
    @TypeConverter
    fun fromLocation(location: Location): String {
        return "${location.latitude}|${location.longitude}|${location.accuracy}|${location.time}"
    }

    @TypeConverter
    fun toLocation(value: String): Location {
        val list = value.split("|")
        return Location("").apply {
            latitude = list[0].toDouble()
            longitude = list[1].toDouble()
            accuracy = list[2].toFloat()
            time = list[3].toLong()
        }
    }

    /**
     * The value is stored by ordinal, so reordering or inserting UserType constants changes the
     * meaning of saved rows. A stored value outside the range makes toUserType throw
     * ArrayIndexOutOfBoundsException, and the same holds for GroupAckStatus.
     */
    @TypeConverter
    fun fromUserType(type: UserType): Int {
        return type.ordinal
    }

    @TypeConverter
    fun toUserType(value: Int): UserType {
        return UserType.values()[value]
    }

    /**
     * This stores the enum's own index field, not its ordinal, so the value does not depend on
     * declaration order.
     */
    @TypeConverter
    fun fromConversationType(conversationType: ConversationType): Int {
        return conversationType.index
    }

    @TypeConverter
    fun toConversationType(value: Int): ConversationType {
        return ConversationType.getEnumForValue(value)
    }

    @TypeConverter
    fun fromMessageType(messageType: MessageType): Int {
        return messageType.index
    }

    @TypeConverter
    fun toMessageType(value: Int): MessageType {
        return MessageType.getEnumForValue(value)
    }

    @TypeConverter
    fun fromAckStatus(status: GroupAckStatus): Int {
        return status.ordinal
    }

    @TypeConverter
    fun toAckStatus(index: Int): GroupAckStatus {
        return GroupAckStatus.values()[index]
    }

    @TypeConverter
    fun fromKeyType(keyType: KeyType): Int {
        return keyType.value
    }

    @TypeConverter
    fun toKeyType(keyType: Int): KeyType {
        return KeyType.from(keyType)
    }

    @TypeConverter
    fun fromKeyState(keyState: KeyState): Int {
        return keyState.value
    }

    @TypeConverter
    fun toKeyState(keyState: Int): KeyState {
        return KeyState.from(keyState)
    }

    @TypeConverter
    fun fromMessageStatus(messageStatus: MessageStatus): Int {
        return messageStatus.index
    }

    @TypeConverter
    fun toMessageStatus(value: Int): MessageStatus {
        return MessageStatus.getEnumForValue(value)
    }

    @TypeConverter
    fun fromIconType(iconType: Pin.IconType): Int {
        return iconType.value
    }

    @TypeConverter
    fun toIconType(value: Int): Pin.IconType {
        // A stored value that matches no IconType reads back as NONE instead of throwing.
        return Pin.IconType.values().firstOrNull { it.value == value } ?: Pin.IconType.NONE
    }

    @TypeConverter
    fun fromPinType(pinType: Pin.PinType): Int {
        return pinType.value
    }

    @TypeConverter
    fun toPinType(value: Int): Pin.PinType {
        // A value that matches a PinType is used directly. Otherwise 253 to 255 map to MY_PIN and
        // 250 to 252 map to OTHERS_PIN. For example, 254 becomes MY_PIN when no PinType has value
        // 254, and any other unmatched value becomes INVALID_PIN.
        return Pin.PinType.values().firstOrNull { it.value == value } ?: when (value) {
            MY_PIN_DEFAULT, MY_PIN_EMERGENCY, MY_PIN_WARNING -> Pin.PinType.MY_PIN
            OTHERS_PIN_DEFAULT, OTHERS_PIN_EMERGENCY, OTHERS_PIN_WARNING -> Pin.PinType.OTHERS_PIN
            else -> Pin.PinType.INVALID_PIN
        }
    }

    @TypeConverter
    fun fromGeoFenceAlertType(alertType: GeoFenceAlertType): Int {
        return alertType.index
    }

    @TypeConverter
    fun toGeoFenceAlertType(value: Int): GeoFenceAlertType {
        return GeoFenceAlertType.getAlertType(value)
    }

    /**
     * These are instance properties, not constants, and only toPinType reads them.
     */
    val MY_PIN_DEFAULT = 255
    val MY_PIN_EMERGENCY = 254
    val MY_PIN_WARNING = 253
    val OTHERS_PIN_DEFAULT = 252
    val OTHERS_PIN_EMERGENCY = 251
    val OTHERS_PIN_WARNING = 250
}
