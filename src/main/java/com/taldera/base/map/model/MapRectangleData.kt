/*
 * Room relation holder that loads a rectangle row together with the GeoFence rows whose
 * map_object_id matches its id. rectangleWithData copies the fence onto the rectangle, since that
 * field is not persisted.
 */
package com.taldera.base.map.model

import androidx.room.Embedded
import androidx.room.Relation

import com.taldera.base.map.model.geofence.GeoFence

class MapRectangleData {
    @Embedded
    lateinit var mapRectangle: MapRectangle

    @Relation(
        entity = GeoFence::class,
        parentColumn = "id",
        entityColumn = "map_object_id"
    )
    lateinit var geoFences: List<GeoFence>

    /**
     * Null when no fence row exists; any rows after the first are ignored.
     */
    val geoFence: GeoFence?
        get() = geoFences.firstOrNull()

    /**
     * Sets the fence on the embedded instance itself and returns that same object.
     */
    val rectangleWithData: MapRectangle get() {
        mapRectangle.geoFence = geoFence

        return mapRectangle
    }
}
