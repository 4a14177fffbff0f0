// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * A source holding a GeoJSON feature collection.
 */
public class GeoJsonSource extends Source {

    private FeatureCollection featureCollection;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.featureCollection = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.featureCollection = features;
    }

    /** The features currently held, in collection order. */
    public List<Feature> getFeatures() {
        if (featureCollection == null || featureCollection.features() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(featureCollection.features());
    }
}
