/*
 * Draws offline regions as a fixed-colour line layer over one GeoJSON source, separate from
 * MapLayer. setViewModelsOnMap rebuilds the whole feature set on each call. It creates the source
 * and layer on first use and afterwards only replaces the GeoJSON. clear sends an empty list,
 * which keeps both the source and the layer but draws nothing.
 */
package com.taldera.map.layers

import android.content.Context

import androidx.core.content.ContextCompat

import com.taldera.map.R
import com.taldera.map.models.OfflineRegionViewModel
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class OfflineRegionLayer(
    val context: Context
) {

    /**
     * Removes the layer before the source it draws from; with a null map or style, both calls do
     * nothing.
     */
    fun removeLayerFromMapBox(mapboxMap: MapboxMap?) {
        mapboxMap?.style?.removeLayer(LAYER_ID)
        mapboxMap?.style?.removeSource("OFFLINE_REGION_DATA_SOURCE")
    }

    fun setViewModelsOnMap(mapboxMap: MapboxMap?, viewModels: List<OfflineRegionViewModel>) {
        mapboxMap?.style?.let { mapboxStyle ->
            val features = Array(viewModels.size) { index ->
                val geometry = viewModels[index].geometry
                // Features carry geometry only, with no id or properties, so the colour comes from
                // the layer, not from each feature.
                Feature.fromGeometry(geometry)
            }

            val source = mapboxStyle.getSourceAs<GeoJsonSource>("OFFLINE_REGION_DATA_SOURCE")
            val collection = FeatureCollection.fromFeatures(features)

            if (source == null) {
                mapboxStyle.addSource(GeoJsonSource("OFFLINE_REGION_DATA_SOURCE", collection))
            } else {
                source.setGeoJson(collection)
            }
            if (mapboxStyle.getLayer(LAYER_ID) == null) {
                with(
                    com.mapbox.mapboxsdk.style.layers.LineLayer(
                        LAYER_ID,
                        "OFFLINE_REGION_DATA_SOURCE"
                    )
                ) {
                    setProperties(
                        PropertyFactory.lineWidth(4f),
                        PropertyFactory.lineColor(ContextCompat.getColor(context.applicationContext, R.color.mapBoxOfflineRegionOverlayColor))
                    )
                    // addLayer places this above every layer already in the style at that moment.
                    mapboxStyle.addLayer(this)
                }
            }
        }
    }

    fun clear(mapboxMap: MapboxMap?) {
        setViewModelsOnMap(mapboxMap, ArrayList())
    }

    companion object {
        const val LAYER_ID = "OFFLINE_REGION_LAYER"
    }
}
