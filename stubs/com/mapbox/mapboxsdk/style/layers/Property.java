// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.style.layers;

/**
 * Constant values of layer properties.
 */
public final class Property {

    /** visibility: the layer is drawn. */
    public static final String VISIBLE = "visible";
    /** visibility: the layer is not drawn. */
    public static final String NONE = "none";
    /** text-anchor: the text's centre is at the anchor. */
    public static final String TEXT_ANCHOR_CENTER = "center";

    private Property() {
    }
}
