/*
 * Turns a MapLine into a GeoJSON LineString by converting each LatLng to a Point, which takes
 * longitude first. It adds the line's colour as an RGBA string to the base name property. Both
 * getters rebuild their values on every access.
 */
package com.taldera.map.models

import com.google.gson.JsonObject
import com.taldera.base.map.model.MapLine
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.utils.ColorUtils

import java.util.ArrayList

class LineUIModel(
    mapObject: MapLine
) : MapObjectUIModel<MapLine>(mapObject) {

    override val geometry: Geometry get() {
        val pointsList = ArrayList<Point>()
        mapObject.latLngPoints.forEach {
            pointsList.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        return LineString.fromLngLats(pointsList)
    }

    override val properties: JsonObject get() {
        val jsonObject = super.properties.also {
            it.addProperty(KEY_COLOR, ColorUtils.colorToRgbaString(mapObject.color))
        }
        return jsonObject
    }

}
