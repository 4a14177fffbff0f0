// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class CircleOptions extends Options<Circle> {

    private LatLng latLng;
    private Float circleRadius;
    private String circleColor;

    public CircleOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    /** Radius in pixels. */
    public CircleOptions withCircleRadius(Float circleRadius) {
        this.circleRadius = circleRadius;
        return this;
    }

    public CircleOptions withCircleColor(String circleColor) {
        this.circleColor = circleColor;
        return this;
    }

    @Override
    Circle build(long id) {
        return new Circle(id, latLng, circleRadius, circleColor);
    }
}
