/*
 * Room entity for a colored polygon perimeter whose vertices and optional geofence are kept in
 * other tables and are marked @Ignore here. It turns its vertices into LatLng or Location lists
 * for the hit test, the bounds and the centroid. It serializes itself into a GMMapObjectData
 * message or a ShapeReq. A change in content is found by comparing the name, the color and the
 * vertex list.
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
import com.taldera.base.map.model.geofence.Fencable
import com.taldera.base.map.model.geofence.GeoFence
import com.taldera.base.utilities.MapBoxUtils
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

@Entity(tableName = "map_perimeters")
class MapPerimeter() : MapObject(), MessageContent, Fencable {

    /**
     * This field is not stored in this table, and MapPerimeterData fills it from the
     * PerimeterMapPoint rows; until then it stays empty.
     */
    @Ignore
    var points: List<PerimeterMapPoint> = ArrayList()

    @Ignore
    override var geoFence: GeoFence? = null

    @ColumnInfo(name = "color")
    var color: Int = 0


    /**
     * The geofence hit test runs against the polygon of the current vertices, which is rebuilt on
     * each call.
     */
    override fun containsPoint(latLng: LatLng): Boolean {
        return MapBoxUtils.isPointInPolygon(latLng, latLngPoints)
    }

    val centroid: MapPoint
        get() {
            return MapBoxUtils.calculatePolygonCentroid(points)
        }

    val latLngBounds: LatLngBounds
        get() {
            val latLngList = points.map { LatLng(it.latitude, it.longitude) }
            return LatLngBounds.Builder()
                .includes(latLngList)
                .build()
        }


    override val displayMessage: String get() = "Perimeter"

    override val messageType: MessageType get() = MessageType.MAP_OBJECT


    /**
     * Returns false for any object that is not a MapPerimeter, and the points are compared as
     * lists, so vertex order matters.
     */
    override fun hasChangedContent(mapObject: MapObject): Boolean {
        return mapObject is MapPerimeter
                && (super.hasChangedContent(mapObject) || color != mapObject.color || points != mapObject.points)
    }

    override fun mapToTaldeRaMessage(): GMSerializable {
        val timestamp = date.time.toDouble().toSeconds()
        // The alert type maps to GMGeofenceType by ordinal position, so both enums must list their
        // values in the same order; with no geofence the type is NONE.
        val type = geoFence?.let { GMGeofenceType.values()[it.alertType.ordinal] } ?: GMGeofenceType.NONE
        val data = GMShapeType.GMPerimeterData(points.map { GMCoordinate(it.latitude, it.longitude) })
        val shape = GMShape(color, type, data)
        // A null name is sent as an empty string, and the fourth argument is always null.
        return GMMapObjectData(timestamp, id, name ?: "", null, shape)
    }

    override fun toRequest(): ShapeReq = toShapeReq()

    override fun hasGeoFence() = geoFence != null

    fun getLocationPoints(): List<Location> {
        return points.map {
            Location("").apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
    }

    val latLngPoints: List<LatLng> get() {
        return points.map { LatLng(it.latitude, it.longitude) }
    }

    /**
     * Creates a new perimeter with a generated id and userGid 0.
     */
    @Ignore
    constructor(name: String?, locations: List<Location>, color: Int) : this(
        UniqueIdGenerator.generateUniqueId(),
        name,
        locations,
        color,
        0
    )

    @Ignore
    constructor(id: Long, name: String?, locations: List<Location>, color: Int, userGid: Long) : this() {
        this.id = id
        this.name = name
        this.color = color
        // Each vertex carries this perimeter's id, which is why id is assigned before the points
        // are built.
        points = locations.map { PerimeterMapPoint(id, it.latitude, it.longitude) }
        this.userGid = userGid
    }
}
