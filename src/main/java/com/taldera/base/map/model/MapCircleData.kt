/*
 * Room result holder loading a MapCircle with the GeoFence rows whose map_object_id equals its id.
 */
package com.taldera.base.map.model

import androidx.room.Embedded
import androidx.room.Relation

import com.taldera.base.map.model.geofence.GeoFence

/**
 * [MapCircle] and associated [GeoFence]s
 */
class MapCircleData {

    @Embedded
    lateinit var mapCircle: MapCircle

    @Relation(
            parentColumn = "id",
            entityColumn = "map_object_id",
            entity = GeoFence::class
    )
    lateinit var geoFences: List<GeoFence>

    /**
     * Only the first loaded geofence is used; none gives null.
     */
    val geoFence: GeoFence?
        get() = geoFences.firstOrNull()

    val circleWithData: MapCircle
        get() {
            // Mutates the embedded circle in place, so callers get it with its geofence attached.
            mapCircle.geoFence = geoFence
            return mapCircle
        }
}
