/*
 * Models a map circle stored by Room as center latitude, center longitude and radius in meters.
 * The LatLng center view reads and writes those columns, and hit testing, redraw checks and
 * message conversion all use the same fields.
 */
package com.taldera.base.map.model

import android.location.Location

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

import com.taldera.base.jaldevel.toShapeReq
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.extensions.toSeconds
import com.taldera.base.utilities.UniqueIdGenerator
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.enums.common.GMGeofenceType
import com.taldera.modules.messaging.messagedata.pro.GMMapObjectData
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import com.taldera.modules.messaging.messagedata.pro.location.GMShape
import com.taldera.modules.messaging.messagedata.pro.location.GMShapeType
import com.taldera.modules.portal.jaldevel.ShapeReq
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Represents a circle on the map
 */
@Entity(tableName = "map_circles")
class MapCircle() : MapShape(), MessageContent {

    /**
     * The latitude of the circle coordinates
     */
    @ColumnInfo(name = "center_latitude")
    var centerLatitude = 0.0

    /**
     *  The longitude of the circle coordinates
     */
    @ColumnInfo(name = "center_longitude")
    var centerLongitude = 0.0

    /**
     * The radius of the shape, in meters
     */
    @ColumnInfo(name = "radius")
    var radius = 0.0

    /**
     * Sets the inherited fields directly; the id-generating constructor below routes here with
     * userGid 0L.
     */
    @Ignore
    constructor(
        id: Long,
        name: String?,
        centerLatLng: LatLng,
        radiusMeters: Double,
        color: Int,
        userGid: Long
    ) : this() {
        this.id = id
        this.name = name
        // Goes through the centerLatLng setter, which splits the value into the two stored
        // columns.
        this.centerLatLng = centerLatLng
        radius = radiusMeters
        this.color = color
        this.userGid = userGid
    }

    /**
     * Creates a [MapCircle] with a newly generated unique id
     */
    @Ignore
    constructor(
            name: String?,
            centerLatLng: LatLng,
            radiusMeters: Double,
            color: Int
    ) : this(
          UniqueIdGenerator.generateUniqueId(),
            name,
            centerLatLng,
            radiusMeters,
            color,
            0L
    )

    /**
     * Defines and sets the radius center via [LatLng] values
     */
    var centerLatLng: LatLng
        get() = LatLng(centerLatitude, centerLongitude)
        set(value) {
            centerLatitude = value.latitude
            centerLongitude = value.longitude
        }

    val centerLocation: Location
        get() {
            // A new Location is built on every read, so changing it does not change the circle.
            val location = Location("")
            location.latitude = centerLatitude
            location.longitude = centerLongitude
            return location
        }

    override val messageType: MessageType
        get() = MessageType.MAP_OBJECT

    override val displayMessage: String
        get() = "Circle"

    override fun containsPoint(latLng: LatLng): Boolean {
        // The boundary is inclusive: with radius 100.0, a point exactly 100 m from the center
        // counts as inside, since distanceTo returns meters.
        return centerLatLng.distanceTo(latLng) <= radius
    }

    /**
     * @return True if the MapShape specific data has changed and the shape should be redrawn.
     */
    override fun hasChangedContent(mapObject: MapObject): Boolean {
        // Any object that is not a MapCircle is reported as unchanged; centers are compared with
        // equals because the getter builds a new LatLng on each read.
        return when (mapObject) {
            is MapCircle -> (
                    super.hasChangedContent(mapObject) ||
                            color != mapObject.color ||
                            !centerLatLng.equals(mapObject.centerLatLng) ||
                            radius != mapObject.radius ||
                            !centerLatLng.equals(mapObject.centerLatLng)
                    )
            else ->
                false
        }
    }

    override fun hasGeoFence(): Boolean {
        // True once a geofence is attached, for example through MapCircleData.circleWithData.
        return geoFence != null
    }

    override fun mapToTaldeRaMessage(): GMSerializable {
        val date = date.time.toDouble().toSeconds()
        val id = id
        val name = name ?: ""
        val color = color
        // The alert type's ordinal picks the GMGeofenceType at the same position; with no geofence
        // or no alert type the circle is sent as NONE.
        val type = geoFence?.alertType?.ordinal?.let { alertType ->
            GMGeofenceType.values()[alertType]
        } ?: GMGeofenceType.NONE
        val locations = GMCoordinate(centerLatitude, centerLongitude)
        // toLong drops the fraction, so a radius of 150.9 m is sent as 150.
        val circle = GMShapeType.GMCircleData(locations, radius.toLong())
        val shape = GMShape(color, type, circle)
        return GMMapObjectData(date, id, name, shape = shape)
    }

    override fun toRequest(): ShapeReq {
        return toShapeReq()
    }
}
