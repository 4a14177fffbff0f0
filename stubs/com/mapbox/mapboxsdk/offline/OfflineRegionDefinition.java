// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * The area and zoom levels an offline region covers.
 */
public interface OfflineRegionDefinition {

    LatLngBounds getBounds();

    double getMinZoom();

    double getMaxZoom();
}
