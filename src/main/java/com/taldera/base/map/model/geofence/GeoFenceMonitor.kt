/*
 * Wraps one Fencable to compare it with other objects and to test whether a pin's coordinates fall
 * inside it.
 */
package com.taldera.base.map.model.geofence

import com.taldera.base.map.model.Pin
import com.mapbox.mapboxsdk.geometry.LatLng

class GeoFenceMonitor(var mapObject: Fencable) {

    fun isEqual(otherObject: Fencable): Boolean {
        // A match needs the same runtime class as well as the same id.
        return mapObject::class == otherObject::class && mapObject.id == otherObject.id
    }

    fun isPinInside(pin: Pin): Boolean {
        val latLng = LatLng(pin.latitude, pin.longitude)
        return mapObject.containsPoint(latLng)
    }
}
