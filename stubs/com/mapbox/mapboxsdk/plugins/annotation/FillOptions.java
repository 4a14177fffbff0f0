// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class FillOptions extends Options<Fill> {

    private List<List<LatLng>> latLngs = new ArrayList<>();
    private String fillColor;
    private String fillOutlineColor;
    private Float fillOpacity;

    /** The outer ring, then any holes. */
    public FillOptions withLatLngs(List<List<LatLng>> latLngs) {
        this.latLngs = new ArrayList<>(latLngs);
        return this;
    }

    public FillOptions withFillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public FillOptions withFillOutlineColor(String fillOutlineColor) {
        this.fillOutlineColor = fillOutlineColor;
        return this;
    }

    public FillOptions withFillOpacity(Float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    @Override
    Fill build(long id) {
        return new Fill(id, latLngs, fillColor, fillOutlineColor, fillOpacity);
    }
}
