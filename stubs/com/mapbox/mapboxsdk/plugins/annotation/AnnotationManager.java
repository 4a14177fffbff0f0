// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates and deletes one kind of annotation. The annotations are features of a GeoJSON source
 * the manager adds to the style, with a layer on top that draws them.
 */
public abstract class AnnotationManager<T extends Annotation, O extends Options<T>> {

    private final Style style;
    private final Layer layer;
    private final GeoJsonSource source;
    private final Map<Long, T> annotations = new LinkedHashMap<>();
    private long nextId;

    AnnotationManager(Style style, Layer layer) {
        this.style = style;
        this.layer = layer;
        source = new GeoJsonSource(layer.getSourceId(), FeatureCollection.fromFeatures(new ArrayList<Feature>()));
        style.addSource(source);
        style.addLayer(layer);
    }

    public T create(O options) {
        T annotation = options.build(nextId++);
        annotations.put(annotation.getId(), annotation);
        updateSource();
        return annotation;
    }

    public List<T> create(List<O> optionsList) {
        List<T> created = new ArrayList<>();
        for (O options : optionsList) {
            T annotation = options.build(nextId++);
            annotations.put(annotation.getId(), annotation);
            created.add(annotation);
        }
        updateSource();
        return created;
    }

    public void delete(T annotation) {
        annotations.remove(annotation.getId());
        updateSource();
    }

    public void delete(List<T> annotationList) {
        for (T annotation : annotationList) {
            annotations.remove(annotation.getId());
        }
        updateSource();
    }

    /** Removes the layer and then the source this manager added to the style, with its annotations. */
    public void onDestroy() {
        annotations.clear();
        style.removeLayer(layer.getId());
        style.removeSource(source.getId());
    }

    private void updateSource() {
        List<Feature> features = new ArrayList<>();
        for (T annotation : annotations.values()) {
            features.add(Feature.fromGeometry(annotation.getGeometry(), annotation.getProperties(),
                    String.valueOf(annotation.getId())));
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }
}
