/*
 * Outlines a LatLngBounds rectangle as a GeoJSON LineString for drawing an offline region.
 */
package com.taldera.map.models

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import java.util.ArrayList

class OfflineRegionViewModel(
    private val latLngBounds: LatLngBounds
) {

    val geometry: Geometry
        get() {
            // The corners go northeast, southeast, southwest, northwest, then northeast again so
            // the outline closes. For example, bounds with north 10, south 0, east 5 and west 0
            // give (10,5), (0,5), (0,0), (10,0), (10,5) as lat,lng.
            val regionPointsList = listOf(
                LatLng(latLngBounds.latNorth, latLngBounds.lonEast),
                LatLng(latLngBounds.latSouth, latLngBounds.lonEast),
                LatLng(latLngBounds.latSouth, latLngBounds.lonWest),
                LatLng(latLngBounds.latNorth, latLngBounds.lonWest),
                LatLng(latLngBounds.latNorth, latLngBounds.lonEast)
            )
            val pointsList = ArrayList<Point>()
            regionPointsList.forEach {
                pointsList.add(Point.fromLngLat(it.longitude, it.latitude))
            }
            return LineString.fromLngLats(pointsList)
        }

}
