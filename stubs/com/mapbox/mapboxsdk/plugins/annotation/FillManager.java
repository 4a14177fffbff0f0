// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;

public class FillManager extends AnnotationManager<Fill, FillOptions> {

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        super(style, new FillLayer("annotation-fill-layer", "annotation-fill-source"));
    }
}
