// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
