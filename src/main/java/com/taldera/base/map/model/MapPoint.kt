package com.taldera.base.map.model

/**
 * A stored vertex of a map object; LineMapPoint and PerimeterMapPoint are its two tables.
 */
abstract class MapPoint {
    abstract var id: Long
    abstract val mapObjectId: Long
    abstract val latitude: Double
    abstract val longitude: Double
}
