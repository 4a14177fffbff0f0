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
import com.mapbox.mapboxsdk.geometry.LatLngBounds

/**
 * Represents a line on the map
 */
@Entity(tableName = "map_lines")
class MapLine() : MapObject(), MessageContent {

    /**
     * The color of the line on the map, in Android ARGB format
     */
    @ColumnInfo(name = "color")
    var color = 0

    /**
     * Points of the [MapLine]
     */
    @Ignore
    var points: List<LineMapPoint> = ArrayList()

    /**
     * @param id The id of the [MapLine]
     * @param name A user defined name
     * @param locations The locations representing the [MapLine]
     * @param color The color, in Android ARGB format
     * @param userGid The GID of the owning user
     */
    @Ignore
    constructor(id: Long, name: String?, locations: List<Location>, color: Int, userGid: Long) : this() {
        // This id also becomes each point's mapObjectId below, tying the points to this line.
        this.id = id
        this.name = name
        this.color = color
        // Points are not stored in map_lines but as separate LineMapPoint rows. Each point gets id
        // 0 so Room generates its key, and input order is kept.
        this.points = locations.map { location ->
            LineMapPoint(id, location.latitude, location.longitude)
        }
        this.userGid = userGid
    }

    /**
     * Creates a [MapLine] with a newly generated unique id
     *
     * @param name A user defined name
     * @param locations The locations representing the [MapLine]
     * @param color The color, in Android ARGB format
     */
    @Ignore
    constructor(name: String?, locations: List<Location>, color: Int) : this(
        UniqueIdGenerator.generateUniqueId(),
        name,
        locations,
        color,
        0L
    )

    /**
     * Generates and returns a list of [LatLng] points generated from [points]
     */
    val latLngPoints: List<LatLng>
        get() = points.map { LatLng(it.latitude, it.longitude) }

    /**
     * Generates and returns a list of [Location] points generated from [points]
     */
    val locationPoints: List<Location>
        get() = points.map {
            // Each read builds new Location objects, so edits to them do not change points.
            val location = Location("")
            location.latitude = it.latitude
            location.longitude = it.longitude
            return@map location
        }

    /**
     * Generates and returns the [LatLngBounds] of the points
     */
    val latLngBounds: LatLngBounds
        get() = LatLngBounds.Builder().includes(latLngPoints).build()

    override val messageType: MessageType
        get() = MessageType.MAP_OBJECT

    /**
     * @return True if the MapLine specific data has changed and the shape should be redrawn.
     */
    override fun hasChangedContent(mapObject: MapObject): Boolean {

        // List equality compares the LineMapPoint data classes field by field, so a changed point
        // id or mapObjectId also counts as a change. Other MapObject types report no change.
        return when (mapObject) {
            is MapLine -> (
                    super.hasChangedContent(mapObject) ||
                            color != mapObject.color ||
                            points != mapObject.points
                    )
            else ->
                false
        }
    }

    override fun mapToTaldeRaMessage(): GMSerializable {
        // The message carries the date in seconds, not milliseconds.
        val date = date.time.toDouble().toSeconds()
        val id = id
        // A null name is sent as an empty string.
        val name = name ?: ""
        val color = color
        // A line is always sent with no geofence type, whatever else is set.
        val geoFence = GMGeofenceType.NONE
        // Point order becomes the route order, so the list must not be reordered before sending.
        val locations = points.map { GMCoordinate(it.latitude, it.longitude) }
        val route = GMShapeType.GMRouteData(locations)
        val shape = GMShape(color, geoFence, route)
        return GMMapObjectData(date, id, name, shape = shape)
    }

    override fun toRequest(): ShapeReq {
        return toShapeReq()
    }

    override val displayMessage: String
        get() = "Map Line"
}
