// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A dot on the map.
 */
public class Circle extends Annotation {

    private final LatLng latLng;
    private final Float circleRadius;
    private final String circleColor;

    Circle(long id, LatLng latLng, Float circleRadius, String circleColor) {
        super(id);
        this.latLng = latLng;
        this.circleRadius = circleRadius;
        this.circleColor = circleColor;
    }

    @Override
    Geometry getGeometry() {
        return toPoint(latLng);
    }

    @Override
    JsonObject getProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("circle-radius", circleRadius);
        properties.addProperty("circle-color", circleColor);
        return properties;
    }
}
