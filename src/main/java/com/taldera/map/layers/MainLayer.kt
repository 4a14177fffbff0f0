/*
 * A plain symbol layer whose id MAIN_LAYER is added by updateMap on top of the style; PIN_LAYER
 * goes below it, and every other MapLayer goes below PIN_LAYER.
 */
package com.taldera.map.layers

import com.taldera.map.models.PinUIModel
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

class MainLayer : MapLayer<PinUIModel>() {

    override val layer: Layer
        get() = SymbolLayer(LAYER_ID, "MAIN_DATA_SOURCE")

    override val dataSourceId: String
        get() = "MAIN_DATA_SOURCE"

    override val layerId: String
        get() = LAYER_ID

    /**
     * Null here, as for titleLayerId, so updateMap adds no outline or label layers.
     */
    override val outlineDataSourceId: String?
        get() = null

    override val outlineLayerId: String?
        get() = null

    override val titleLayerId: String?
        get() = null

    companion object {
        const val LAYER_ID = "MAIN_LAYER"
    }
}
