/*
 * Room result holder that loads a MapPerimeter with its PerimeterMapPoint and GeoFence rows by
 * map_object_id and attaches them to the perimeter.
 */
package com.taldera.base.map.model

import androidx.room.Embedded
import androidx.room.Relation
import com.taldera.base.map.model.geofence.GeoFence

class MapPerimeterData {

    @Embedded
    lateinit var mapPerimeter: MapPerimeter

    @Relation(parentColumn = "id", entityColumn = "map_object_id", entity = PerimeterMapPoint::class)
    lateinit var points: List<PerimeterMapPoint>

    @Relation(parentColumn = "id", entityColumn = "map_object_id", entity = GeoFence::class)
    lateinit var geoFences: List<GeoFence>

    val perimeterWithData: MapPerimeter get() {
        mapPerimeter.points = points
        mapPerimeter.geoFence = geoFence
        return mapPerimeter
    }


    /**
     * Only the first related geofence is used, and with none it is null, so hasGeoFence reports
     * false.
     */
    val geoFence: GeoFence?
        get() = geoFences.firstOrNull()

}
