// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LineOptions extends Options<Line> {

    private List<LatLng> latLngs = new ArrayList<>();
    private String lineColor;
    private Float lineWidth;

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        this.latLngs = new ArrayList<>(latLngs);
        return this;
    }

    public LineOptions withLineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /** Width in pixels. */
    public LineOptions withLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    @Override
    Line build(long id) {
        return new Line(id, latLngs, lineColor, lineWidth);
    }
}
