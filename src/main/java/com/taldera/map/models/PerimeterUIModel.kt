/*
 * Turns a perimeter's list of coordinates into map geometry: a filled polygon for the area, a
 * closed line for its border, and a colour property. Both geometry getters rebuild their point
 * list on every read. Each latitude/longitude pair becomes a longitude-first Point, and the first
 * vertex is appended again so the shape closes.
 */
package com.taldera.map.models

import com.google.gson.JsonObject
import com.taldera.base.map.model.MapPerimeter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.utils.ColorUtils

class PerimeterUIModel(mapObject: MapPerimeter) : MapObjectUIModel<MapPerimeter>(mapObject) {

    override val geometry: Geometry
        get() {
            // The capacity is one more than the vertex count to hold the repeated first vertex.
            val points = ArrayList<Point>(mapObject.latLngPoints.size + 1)

            mapObject.latLngPoints.forEach {
                val point = Point.fromLngLat(it.longitude, it.latitude)
                points.add(point)
            }

            // Repeating the first vertex closes the ring, since GeoJSON polygon rings must start
            // and end at the same position: three vertices give four points. An empty vertex list
            // throws here.
            mapObject.latLngPoints[0].let {
                points.add(Point.fromLngLat(it.longitude, it.latitude))
            }

            return Polygon.fromLngLats(listOf(points))
        }

    override val outlineGeometry: Geometry?
        get() {

            val points = ArrayList<Point>(mapObject.latLngPoints.size + 1)

            mapObject.latLngPoints.forEach {
                val point = Point.fromLngLat(it.longitude, it.latitude)
                points.add(point)
            }

            mapObject.latLngPoints[0].let {
                points.add(Point.fromLngLat(it.longitude, it.latitude))
            }

            // The line reuses the closed point list, so the drawn border joins back to its start.
            return LineString.fromLngLats(points)
        }

    override val properties: JsonObject
        get() {
            val map = mapObject
            return super.properties.apply {
                // Adds the colour to the base properties as an rgba string under COLOR.
                addProperty("COLOR", ColorUtils.colorToRgbaString(map.color))
            }
        }
}
