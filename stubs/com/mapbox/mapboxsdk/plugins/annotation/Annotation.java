// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A shape drawn on the map by an annotation manager, known by the id the manager gave it.
 */
public abstract class Annotation {

    private final long id;

    Annotation(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    abstract Geometry getGeometry();

    /** The values the shape is drawn with, by style property name. */
    abstract JsonObject getProperties();

    static Point toPoint(LatLng latLng) {
        return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }
}
