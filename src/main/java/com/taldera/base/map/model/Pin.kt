/*
 * Models a map pin that is stored as a Room row in the "pins" table and can also be sent as
 * message content. Factory methods build a pin from an id, a coordinate, a fix timestamp and a
 * PinType. The PinType then drives the classification flags, the display text and the message
 * type. On sending, location-style pins and emergency beacons become GMLocationData, and other
 * pins become GMMapObjectData wrapping a GMPin; otaPinTypeValue folds the icon into the numeric
 * type for MY_PIN and OTHERS_PIN. PinType.from and IconType.from map incoming messaging types back
 * to pin and icon types.
 */
package com.taldera.base.map.model

import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.taldera.base.jaldevel.toPinReq
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.extensions.toSeconds
import com.taldera.base.map.db.Converters
import com.taldera.base.utilities.UniqueIdGenerator
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.enums.common.GMPinType
import com.taldera.modules.messaging.messagedata.pro.GMLocationData
import com.taldera.modules.messaging.messagedata.pro.GMMapObjectData
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import com.taldera.modules.messaging.messagedata.pro.location.GMPin
import com.taldera.modules.core.user.User
import com.taldera.modules.portal.jaldevel.PinReq
import java.util.Date

@Entity(tableName = "pins")
class Pin() : MapObject(), MessageContent {

    companion object {
        /**
         * Generates a fresh unique id and delegates to the overload that takes an id.
         */
        @JvmStatic
        fun createPin(name: String?, latitude: Double, longitude: Double, gpsTimestamp: Long, pinType: PinType): Pin {
            return createPin(
                UniqueIdGenerator.generateUniqueId(),
                name,
                latitude,
                longitude,
                gpsTimestamp,
                pinType
            )
        }

        /**
         * The device's own position as a location pin, stamped with the fix time and the user's gid.
         */
        @JvmStatic
        fun createLocationPin(user: User, location: Location): Pin {
            // The fix time from Location.time becomes gpsTimestamp; "User Location" is the name
            // displayName falls back to when the creator has no call sign.
            return createPin("User Location", location.latitude, location.longitude, location.time, PinType.MY_LOCATION_PIN).apply {
                userGid = user.gid
            }
        }

        /**
         * Maps a numeric location type back to an icon. The MY_ and OTHERS_ constants of one kind
         * give the same icon, and any value outside the six Converters constants, such as a plain
         * pin type value, gives NONE.
         */
        @JvmStatic
        fun parseIconTypeFromLocationType(locationType: Int): IconType {
            return when (locationType) {
                Converters.MY_PIN_DEFAULT, Converters.OTHERS_PIN_DEFAULT -> IconType.DEFAULT
                Converters.MY_PIN_EMERGENCY, Converters.OTHERS_PIN_EMERGENCY -> IconType.EMERGENCY
                Converters.MY_PIN_WARNING, Converters.OTHERS_PIN_WARNING -> IconType.WARNING
                else -> IconType.NONE
            }
        }

        @JvmStatic
        fun createPin(id: Long, name: String?, latitude: Double, longitude: Double, gpsTimestamp: Long, pinType: PinType): Pin {
            // Pin() has already assigned a generated id in init; the apply block replaces it with
            // the given id, while iconType, accuracy and emergencyBeaconText keep their defaults.
            return Pin().apply {
                this.id = id
                this.name = name
                this.latitude = latitude
                this.longitude = longitude
                this.gpsTimestamp = gpsTimestamp
                this.pinType = pinType
            }
        }
    }

    @Ignore
    constructor(pin: Pin) : this() {
        id = pin.id
        latitude = pin.latitude
        longitude = pin.longitude
        gpsTimestamp = pin.gpsTimestamp
        date = Date(pin.date.time)
        name = pin.name
        pinType = pin.pinType
        iconType = pin.iconType
        userGid = pin.userGid
        locationFrequencySharingIndex = pin.locationFrequencySharingIndex
        accuracy = pin.accuracy
        emergencyBeaconText = pin.emergencyBeaconText
    }

    /**
     * Each construction starts with a freshly generated id; the factories and the copy constructor
     * then overwrite it.
     */
    init {
        id = UniqueIdGenerator.generateUniqueId()
    }

    @Ignore
    val sharedLocation: String = "My Shared Location"

    /**
     * For a user location pin, userGid 0 gives sharedLocation; otherwise it gives the creator's
     * call sign if that is non-empty, else name. Emergency beacons show emergencyBeaconText, and
     * every other pin shows name. Example: a MANUAL_PLI pin with userGid 42 and an empty call sign
     * returns name.
     */
    override val displayName: String?
        get() {
            val isUserLocation = isUserLocationPin

            if (isUserLocation) {
                return if (userGid == 0L) {
                    sharedLocation
                } else {
                    val callSign = creatorCallSign

                    if (!callSign.isNullOrEmpty()) {
                        callSign
                    } else {
                        name
                    }
                }
            }

            val isEmergencyBeacon = isEmergencyBeacon

            return if (isEmergencyBeacon) emergencyBeaconText else name
        }

    @ColumnInfo(name = "pin_type")
    var pinType: PinType = PinType.INVALID_PIN

    @ColumnInfo(name = "icon_type")
    var iconType: IconType = IconType.NONE

    var emergencyBeaconText: String = ""

    @ColumnInfo(name = "latitude")
    var latitude: Double = 0.0

    @ColumnInfo(name = "longitude")
    var longitude: Double = 0.0

    @ColumnInfo(name = "gps_time_stamp")
    var gpsTimestamp: Long = 0L

    @ColumnInfo(name = "location_frequency_sharing_index")
    var locationFrequencySharingIndex: Int = 0

    @ColumnInfo(name = "accuracy")
    var accuracy: Int = 0

    // Regular pins with an icon encode the icon in the over-the-air type value.
    val otaPinTypeValue: Int
        get() {
            // Starts from pinType.value, and only MY_PIN and OTHERS_PIN with an icon other than
            // NONE switch to a Converters constant. Example: OTHERS_PIN with WARNING gives
            // Converters.OTHERS_PIN_WARNING, while MY_LOCATION_PIN keeps 3 whatever its icon. The
            // inner NONE arms cannot be reached after the outer check; they keep each when
            // exhaustive.
            var pinTypeValue = pinType.value

            if (iconType != IconType.NONE) {
                when (pinType) {
                    PinType.MY_PIN -> {
                        pinTypeValue = when (iconType) {
                            IconType.NONE, IconType.DEFAULT -> Converters.MY_PIN_DEFAULT
                            IconType.EMERGENCY -> Converters.MY_PIN_EMERGENCY
                            IconType.WARNING -> Converters.MY_PIN_WARNING
                        }
                    }

                    PinType.OTHERS_PIN -> pinTypeValue = when (iconType) {
                        IconType.NONE, IconType.DEFAULT -> Converters.OTHERS_PIN_DEFAULT
                        IconType.EMERGENCY -> Converters.OTHERS_PIN_EMERGENCY
                        IconType.WARNING -> Converters.OTHERS_PIN_WARNING
                    }

                    else -> {}
                }
            }

            return pinTypeValue
        }

    val isEmergencyBeacon: Boolean
        get() = pinType == PinType.EMERGENCY_BEACON

    /**
     * Only user location pins carrying a nonzero fix time qualify.
     */
    val isPinWithTimestamp: Boolean
        get() = isUserLocationPin && gpsTimestamp != 0L

    /**
     * Returns false for any non-Pin argument, even if the base comparison would report a change.
     * Past a base-class change, only latitude, longitude and gpsTimestamp are compared, so a
     * change to iconType, accuracy or emergencyBeaconText alone is not reported here.
     */
    public override fun hasChangedContent(mapObject: MapObject): Boolean {
        if (mapObject !is Pin) {
            return false
        }

        if (super.hasChangedContent(mapObject)) {
            return true
        }

        return !(latitude == mapObject.latitude && longitude == mapObject.longitude && gpsTimestamp == mapObject.gpsTimestamp)
    }

    /**
     * Six types count as user locations: own location, others' current and old locations, and the
     * three PLI kinds. EMERGENCY_BEACON is not one of them.
     */
    val isUserLocationPin: Boolean
        get() = pinType == PinType.MY_LOCATION_PIN || pinType == PinType.OTHERS_LOCATION_PIN || pinType == PinType.OTHERS_OLD_LOCATION_PIN || pinType == PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED || pinType == PinType.MANUAL_PLI || pinType == PinType.COMMS_CHECK_PIN

    val isPliPin: Boolean get() = pinType == PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED || pinType == PinType.MANUAL_PLI || pinType == PinType.COMMS_CHECK_PIN

    /**
     * Returns the same value as isPliPin, so comms checks are already included.
     */
    val isPliOrComm: Boolean get() = isPliPin

    val isValidPin: Boolean
        get() = pinType != PinType.INVALID_PIN

    /**
     * Same set as isUserLocationPin except MY_LOCATION_PIN.
     */
    val isOtherUserLocation: Boolean
        get() = pinType == PinType.OTHERS_LOCATION_PIN || pinType == PinType.OTHERS_OLD_LOCATION_PIN || pinType == PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED || pinType == PinType.MANUAL_PLI || pinType == PinType.COMMS_CHECK_PIN

    /**
     * COMMS_CHECK_PIN is left out here, although isPliPin counts it.
     */
    val isVisiblePin: Boolean
        get() = pinType == PinType.MY_PIN || pinType == PinType.OTHERS_PIN || pinType == PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED || pinType == PinType.MANUAL_PLI

    /**
     * Compares userGid alone, so any two pins with userGid 0 match.
     */
    fun isFromSameUser(pin: Pin): Boolean {
        return userGid == pin.userGid
    }

    /**
     * A location-style pin or beacon sends its coordinate, the frequency position for
     * locationFrequencySharingIndex, accuracy, date.time passed through toSeconds, and the beacon
     * text. Any other pin sends that same converted date with id, name (empty when null) and the
     * GMPin. Both branches send date, not gpsTimestamp.
     */
    override fun mapToTaldeRaMessage(): GMSerializable {
        return if (isUserLocationPin || isEmergencyBeacon) {
            GMLocationData(
                GMCoordinate(latitude, longitude),
                PliFrequency.getPliFrequencyIndexPosition(locationFrequencySharingIndex.toLong()),
                accuracy,
                date.time.toDouble().toSeconds(),
                emergencyBeaconText
            )
        } else {
            GMMapObjectData(date.time.toDouble().toSeconds(), id, name ?: "", mapToTaldeRaPin())
        }
    }

    fun mapToTaldeRaPin(): GMPin {
        // NONE and DEFAULT both become GMPinType.DEFAULT, so a round trip through IconType.from
        // turns NONE into DEFAULT.
        val pinIconType = when (iconType) {
            IconType.EMERGENCY -> GMPinType.EMERGENCY
            IconType.WARNING -> GMPinType.WARNING
            else -> GMPinType.DEFAULT
        }

        return GMPin(
            GMCoordinate(latitude, longitude),
            pinIconType
        )
    }

    override val messageType: MessageType
        get() {
            // Branch order matters: MY_PIN and OTHERS_PIN are matched first, then beacons.
            // MY_LOCATION_PIN, OTHERS_LOCATION_PIN, OTHERS_OLD_LOCATION_PIN and INVALID_PIN all
            // fall through to SHARED_LOCATION.
            return when {
                pinType == PinType.MY_PIN || pinType == PinType.OTHERS_PIN -> MessageType.MAP_OBJECT
                isEmergencyBeacon -> MessageType.EMERGENCY_BEACON
                pinType == PinType.COMMS_CHECK_PIN -> MessageType.COMMS_CHECK
                pinType == PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED -> MessageType.PLI
                pinType == PinType.MANUAL_PLI -> MessageType.MANUAL_PLI
                else -> MessageType.SHARED_LOCATION
            }
        }

    override fun toRequest(): PinReq {
        return toPinReq()
    }

    override val displayMessage: String
        get() {
            // The beacon check runs before the location check; the other two results are fixed
            // labels, not the pin's name.
            return when {
                isEmergencyBeacon -> {
                    emergencyBeaconText
                }
                isUserLocationPin -> {
                    "Location"
                }
                else -> {
                    "Pin"
                }
            }
        }

    /**
     * value is the base number that otaPinTypeValue starts from.
     */
    @Suppress("unused")
    enum class PinType(val value: Int) {
        INVALID_PIN(0),
        MY_PIN(1),
        OTHERS_PIN(2),
        MY_LOCATION_PIN(3),
        OTHERS_LOCATION_PIN(4),
        OTHERS_OLD_LOCATION_PIN(5),
        EMERGENCY_BEACON(6),
        COMMS_CHECK_PIN(7),
        LOCATION_PERIODIC_SHARING_AUTO_GENERATED(8),
        MANUAL_PLI(9);

        val isCommsCheck: Boolean get() = this == COMMS_CHECK_PIN

        companion object {
            /**
             * Received location-style messages always map to others' pin types, never to a MY_
             * type; any unlisted message type becomes OTHERS_PIN.
             */
            fun from(pinType: GMMessageType): PinType {
                return when (pinType) {
                    GMMessageType.EMERGENCY -> EMERGENCY_BEACON
                    GMMessageType.PLI -> LOCATION_PERIODIC_SHARING_AUTO_GENERATED
                    GMMessageType.SHARED_LOCATION -> OTHERS_LOCATION_PIN
                    GMMessageType.COMMS_CHECK -> COMMS_CHECK_PIN
                    GMMessageType.MANUAL_PLI -> MANUAL_PLI
                    else -> OTHERS_PIN
                }
            }
        }
    }

    enum class IconType(val value: Int) {
        NONE(0),
        DEFAULT(1),
        EMERGENCY(2),
        WARNING(3);

        /**
         * NONE and DEFAULT both give "default".
         */
        val type: String
            get() = when (this) {
                EMERGENCY -> "emergency"
                WARNING -> "warning"
                else -> "default"
            }

        companion object {
            /**
             * Covers every GMPinType, so it never returns NONE.
             */
            fun from(pinType: GMPinType): IconType {
                return when (pinType) {
                    GMPinType.DEFAULT -> DEFAULT
                    GMPinType.EMERGENCY -> EMERGENCY
                    GMPinType.WARNING -> WARNING
                }
            }
        }
    }

    /**
     * Sets only latitude, longitude and time, with time taken from gpsTimestamp, so accuracy and
     * the other Location fields keep their defaults.
     */
    fun asLocation(): Location {
        return Location("mesh").apply {
            latitude = this@Pin.latitude
            longitude = this@Pin.longitude
            time = this@Pin.gpsTimestamp
        }
    }

    /**
     * Delegates to the copy constructor, so the copy keeps this pin's id and gets its own Date.
     */
    fun createDeepCopy(): Pin {
        return Pin(this)
    }
}
