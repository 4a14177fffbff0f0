// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.style.layers;

/**
 * A layer that draws its source's features as icons and text.
 */
public class SymbolLayer extends Layer {

    private String sourceLayer;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /** Names the layer inside a vector source to draw from. */
    public SymbolLayer withSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
        return this;
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
