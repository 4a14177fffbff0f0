/*
 * Turns a MapCircle into GeoJSON for the map by approximating the circle as a ring of points from
 * MapBoxUtils. That ring is offered both as a filled Polygon and as a closed LineString outline.
 * The properties extend the base name entry with the circle's colour as an RGBA string and its
 * radius. Each getter rebuilds its result from mapObject on every access, so nothing is cached.
 */
package com.taldera.map.models

import com.google.gson.JsonObject
import com.taldera.base.map.model.MapCircle
import com.taldera.base.utilities.MapBoxUtils
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.utils.ColorUtils

import java.util.ArrayList

class CircleUIModel(
    mapObject: MapCircle
) : MapObjectUIModel<MapCircle>(mapObject) {

    companion object {
        const val KEY_RADIUS = "RADIUS"
    }

    override val geometry: Geometry get() {
        val polygonCircle = MapBoxUtils.polygonCircleForCoordinate(mapObject.centerLatLng, mapObject.radius)
        val polygonPoints = ArrayList<Point>()
        polygonCircle.forEach {
            polygonPoints.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        // Polygon takes a list of rings, and this single ring is the outer boundary.
        return Polygon.fromLngLats(listOf(polygonPoints))
    }

    override val outlineGeometry: Geometry? get() {
        val polygonCircle = MapBoxUtils.polygonCircleForCoordinate(mapObject.centerLatLng, mapObject.radius)
        val polygonPoints = ArrayList<Point>(polygonCircle.size + 1)
        polygonCircle.forEach {
            polygonPoints.add(Point.fromLngLat(it.longitude, it.latitude))
        }

        // this ensures the outline is closed
        val firstLatLng = polygonCircle[0]
        // The point list is read at index 0, so an empty point list would throw here.
        polygonPoints.add(Point.fromLngLat(firstLatLng.longitude, firstLatLng.latitude))
        return LineString.fromLngLats(polygonPoints)
    }

    override val properties: JsonObject get() {
        val jsonObject = super.properties.also {
            it.addProperty(KEY_COLOR, ColorUtils.colorToRgbaString(mapObject.color))
            it.addProperty(KEY_RADIUS, mapObject.radius)
        }
        return jsonObject
    }

}
