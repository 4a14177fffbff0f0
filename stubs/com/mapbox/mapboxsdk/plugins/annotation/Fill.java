// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled area on the map: an outer ring, then any holes.
 */
public class Fill extends Annotation {

    private final List<List<LatLng>> latLngs;
    private final String fillColor;
    private final String fillOutlineColor;
    private final Float fillOpacity;

    Fill(long id, List<List<LatLng>> latLngs, String fillColor, String fillOutlineColor, Float fillOpacity) {
        super(id);
        this.latLngs = latLngs;
        this.fillColor = fillColor;
        this.fillOutlineColor = fillOutlineColor;
        this.fillOpacity = fillOpacity;
    }

    @Override
    Geometry getGeometry() {
        List<List<Point>> rings = new ArrayList<>();
        for (List<LatLng> ring : latLngs) {
            List<Point> points = new ArrayList<>();
            for (LatLng latLng : ring) {
                points.add(toPoint(latLng));
            }
            rings.add(points);
        }
        return Polygon.fromLngLats(rings);
    }

    @Override
    JsonObject getProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("fill-color", fillColor);
        properties.addProperty("fill-outline-color", fillOutlineColor);
        properties.addProperty("fill-opacity", fillOpacity);
        return properties;
    }
}
