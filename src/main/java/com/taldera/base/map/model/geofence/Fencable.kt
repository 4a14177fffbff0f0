/*
 * Contract for map objects that may carry a geofence and can test whether a point lies inside
 * them.
 */
package com.taldera.base.map.model.geofence

import com.mapbox.mapboxsdk.geometry.LatLng

interface Fencable {

    var geoFence: GeoFence?
    val id: Long
    val name: String?

    fun containsPoint(latLng: LatLng): Boolean
    fun hasGeoFence(): Boolean
}
