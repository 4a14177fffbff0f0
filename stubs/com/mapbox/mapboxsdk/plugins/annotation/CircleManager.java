// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;

public class CircleManager extends AnnotationManager<Circle, CircleOptions> {

    public CircleManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        super(style, new CircleLayer("annotation-circle-layer", "annotation-circle-source"));
    }
}
