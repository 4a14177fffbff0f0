/*
 * Stores a map rectangle as a Room row of three points (two corners and a depth point), each kept
 * as a latitude and longitude column pair. The full outline is not stored: cornerLatLngs rebuilds
 * it from the three points through MapBoxUtils on every access, and the hit test, bounds and
 * centroid are all derived from that list. The geofence is not a column, so it is attached
 * afterwards by MapRectangleData. mapToTaldeRaMessage and toRequest turn the same fields into a
 * messaging payload and a portal request.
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

@Entity(tableName = "map_rectangles")
class MapRectangle() : MapShape(), MessageContent {

    @ColumnInfo(name = "corner_one_latitude")
    var cornerOneLatitude: Double = 0.0

    @ColumnInfo(name = "corner_one_longitude")
    var cornerOneLongitude: Double = 0.0

    @ColumnInfo(name = "corner_two_latitude")
    var cornerTwoLatitude: Double = 0.0

    @ColumnInfo(name = "corner_two_longitude")
    var cornerTwoLongitude: Double = 0.0

    /**
     * Third input, next to the two corners, from which calculateRectanglePoints derives the
     * outline.
     */
    @ColumnInfo(name = "depth_latitude")
    var depthLatitude: Double = 0.0

    @ColumnInfo(name = "depth_longitude")
    var depthLongitude: Double = 0.0

    /**
     * Recomputed on each read; containsPoint, latLngBounds and centerPoint each trigger a fresh
     * calculation.
     */
    val cornerLatLngs: List<LatLng>
        get() = MapBoxUtils.calculateRectanglePoints(cornerOneLatLng, cornerTwoLatLng, depthLatLng)

    /**
     * The setter splits a LatLng into the two stored columns, while the getter returns a new
     * LatLng each time, so mutating a returned instance does not write back.
     */
    var cornerOneLatLng: LatLng
        get() = LatLng(cornerOneLatitude, cornerOneLongitude)
        set(value) {
            cornerOneLatitude = value.latitude
            cornerOneLongitude = value.longitude
        }

    val cornerOneLocation: Location
        get() = Location("").apply {
            latitude = cornerOneLatitude
            longitude = cornerOneLongitude
        }

    var cornerTwoLatLng: LatLng
        get() = LatLng(cornerTwoLatitude, cornerTwoLongitude)
        set(value) {
            cornerTwoLatitude = value.latitude
            cornerTwoLongitude = value.longitude
        }

    val cornerTwoLocation: Location
        get() = Location("").apply {
            latitude = cornerTwoLatitude
            longitude = cornerTwoLongitude
        }

    var depthLatLng: LatLng
        get() = LatLng(depthLatitude, depthLongitude)
        set(value) {
            depthLatitude = value.latitude
            depthLongitude = value.longitude
        }

    val depthLocation: Location
        get() = Location("").apply {
            latitude = depthLatitude
            longitude = depthLongitude
        }

    /**
     * Bounds are built from all computed outline points, not only the two stored corners.
     */
    val latLngBounds: LatLngBounds
        get() = LatLngBounds.Builder().includes(cornerLatLngs).build()

    val centerPoint: LatLng
        get() {
            // Outline points are wrapped with the two-argument PerimeterMapPoint constructor (id
            // and mapObjectId 0) only to feed the centroid calculation.
            val mapPoints = cornerLatLngs.map { PerimeterMapPoint(it.latitude, it.longitude) }
            val point = MapBoxUtils.calculatePolygonCentroid(mapPoints)
            return LatLng(point.latitude, point.longitude)
        }

    override val messageType: MessageType
        get() = MessageType.MAP_OBJECT

    @Ignore
    constructor(
        id: Long,
        name: String?,
        cornerOneLatLng: LatLng,
        cornerTwoLatLng: LatLng,
        depthLatLng: LatLng,
        color: Int,
        userGid: Long
    ) : this() {
        // Assigning through the LatLng setters fills all six coordinate columns.
        this.id = id
        this.name = name
        this.cornerOneLatLng = cornerOneLatLng
        this.cornerTwoLatLng = cornerTwoLatLng
        this.depthLatLng = depthLatLng
        this.color = color
        this.userGid = userGid
    }

    /**
     * Generates a fresh id through UniqueIdGenerator and passes userGid 0.
     */
    @Ignore
    constructor(
        name: String?,
        cornerOneLatLng: LatLng,
        cornerTwoLatLng: LatLng,
        depthLatLng: LatLng,
        color: Int
    ) : this(
        UniqueIdGenerator.generateUniqueId(),
        name,
        cornerOneLatLng,
        cornerTwoLatLng,
        depthLatLng,
        color,
        0
    )

    override fun containsPoint(latLng: LatLng): Boolean {
        return MapBoxUtils.isPointInPolygon(latLng, cornerLatLngs)
    }

    /**
     * A non-rectangle always yields false. Otherwise any base-class change, or any differing color
     * or point, yields true; for example, the same three points with a new color returns true.
     */
    override fun hasChangedContent(mapObject: MapObject): Boolean {
        return when (mapObject) {
            !is MapRectangle -> false
            else -> {
                super.hasChangedContent(mapObject) || !(color == mapObject.color &&
                        cornerOneLatLng == mapObject.cornerOneLatLng &&
                        cornerTwoLatLng == mapObject.cornerTwoLatLng &&
                        depthLatLng == mapObject.depthLatLng)
            }
        }
    }

    override fun hasGeoFence(): Boolean {
        return geoFence != null
    }

    override fun mapToTaldeRaMessage(): GMSerializable {
        // Payload timestamp is expressed in seconds, derived from date.time through toSeconds.
        val timestamp = date.time.toDouble().toSeconds()
        // A null name is sent as an empty title, and a missing geofence is sent as NONE.
        val title = name ?: ""
        // The geofence alert type maps onto the messaging enum by ordinal
        val geofenceType = geoFence?.let { GMGeofenceType.values()[it.alertType.ordinal] }
            ?: GMGeofenceType.NONE
        // Only the three stored points are sent, not the computed outline, so the receiver must
        // derive the corners itself. Because the geofence type is chosen by ordinal, both enums
        // must keep the same order.
        val data = GMShapeType.GMRectangleData(
            GMCoordinate(cornerOneLatitude, cornerOneLongitude),
            GMCoordinate(cornerTwoLatitude, cornerTwoLongitude),
            GMCoordinate(depthLatitude, depthLongitude)
        )

        val polygon = GMShape(
            color,
            geofenceType,
            data
        )
        return GMMapObjectData(
            timestamp,
            id,
            title,
            shape = polygon
        )
    }

    override val displayMessage: String get() = "Rectangle"

    /**
     * Delegates to the toShapeReq extension imported from the jaldevel package.
     */
    override fun toRequest(): ShapeReq {
        return toShapeReq()
    }
}
