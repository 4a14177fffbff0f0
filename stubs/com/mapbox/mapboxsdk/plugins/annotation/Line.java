// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points on the map.
 */
public class Line extends Annotation {

    private final List<LatLng> latLngs;
    private final String lineColor;
    private final Float lineWidth;

    Line(long id, List<LatLng> latLngs, String lineColor, Float lineWidth) {
        super(id);
        this.latLngs = latLngs;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
    }

    @Override
    Geometry getGeometry() {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(toPoint(latLng));
        }
        return LineString.fromLngLats(points);
    }

    @Override
    JsonObject getProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("line-color", lineColor);
        properties.addProperty("line-width", lineWidth);
        return properties;
    }
}
