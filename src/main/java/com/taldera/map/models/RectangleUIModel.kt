/*
 * Turns a rectangle's corner coordinates into map geometry: a filled polygon for the area, a
 * closed line for its border, and a colour property. Both geometry getters rebuild their point
 * list on every read. Each corner becomes a longitude-first Point, and the first corner is
 * appended again so the shape closes.
 */
package com.taldera.map.models

import com.google.gson.JsonObject
import com.taldera.base.map.model.MapRectangle
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.utils.ColorUtils

class RectangleUIModel(mapObject: MapRectangle) : MapObjectUIModel<MapRectangle>(mapObject) {


    override val geometry: Geometry
        get() {
            // The capacity is one more than the corner count to hold the repeated first corner.
            val points = ArrayList<Point>(mapObject.cornerLatLngs.size + 1)

            mapObject.cornerLatLngs.forEach {
                val point = Point.fromLngLat(it.longitude, it.latitude)
                points.add(point)
            }

            // Repeating the first corner closes the ring, as GeoJSON polygon rings require: four
            // corners give five points. An empty corner list throws here.
            mapObject.cornerLatLngs[0].let {
                points.add(Point.fromLngLat(it.longitude, it.latitude))
            }

            return Polygon.fromLngLats(listOf(points))
        }

    override val outlineGeometry: Geometry?
        get() {

            val points = ArrayList<Point>(mapObject.cornerLatLngs.size + 1)

            mapObject.cornerLatLngs.forEach {
                val point = Point.fromLngLat(it.longitude, it.latitude)
                points.add(point)
            }

            mapObject.cornerLatLngs[0].let {
                points.add(Point.fromLngLat(it.longitude, it.latitude))
            }

            // The line reuses the closed point list, so the border is drawn back to its first
            // corner.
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
