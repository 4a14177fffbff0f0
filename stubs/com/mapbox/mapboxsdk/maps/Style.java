// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map style: its sources and images by id, and its layers in drawing order (bottom first).
 */
public class Style {

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    /**
     * A source that a layer still reads is not removed.
     *
     * @return whether the source was removed
     */
    public boolean removeSource(String id) {
        for (Layer layer : layers) {
            if (id.equals(layer.getSourceId())) {
                return false;
            }
        }
        return sources.remove(id) != null;
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public Layer getLayer(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index);
    }

    /** Adds the layer on top of all others. */
    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    /** Adds the layer just below the named one, or on top when there is no such layer. */
    public void addLayerBelow(Layer layer, String below) {
        int index = indexOfLayer(below);
        layers.add(index < 0 ? layers.size() : index, layer);
    }

    /** Adds the layer just above the named one, or on top when there is no such layer. */
    public void addLayerAbove(Layer layer, String above) {
        int index = indexOfLayer(above);
        layers.add(index < 0 ? layers.size() : index + 1, layer);
    }

    /**
     * @return whether a layer with the id was there
     */
    public boolean removeLayer(String id) {
        int index = indexOfLayer(id);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    public void addImages(HashMap<String, Bitmap> images) {
        this.images.putAll(images);
    }

    private int indexOfLayer(String id) {
        for (int index = 0; index < layers.size(); index++) {
            if (layers.get(index).getId().equals(id)) {
                return index;
            }
        }
        return -1;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
