/*
 * Draws perimeter models the same way as the circle layer: half-transparent fills coloured by each
 * feature's COLOR. The outline and title ids make updateMap add a line outline and a NAME label
 * above the fill, and all of these are placed below PIN_LAYER.
 */
package com.taldera.map.layers

import com.taldera.map.models.PerimeterUIModel
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class PerimeterLayer : MapLayer<PerimeterUIModel>() {

    /**
     * The source name must match dataSourceId, since updateMap writes features to the source under
     * that id.
     */
    override val layer: Layer
        get() = FillLayer(LAYER_ID, "PERIMETER_DATA_SOURCE")
            .apply {
                setProperties(
                    PropertyFactory.fillOpacity(0.5f),
                    PropertyFactory.fillColor(Expression.get("COLOR")),
                    PropertyFactory.fillOutlineColor(Expression.get("COLOR"))
                )
            }

    override val dataSourceId: String
        get() = "PERIMETER_DATA_SOURCE"

    override val layerId: String
        get() = LAYER_ID

    override val outlineDataSourceId: String
        get() = "PERIMETER_OUTLINE_DATA_SOURCE"

    override val outlineLayerId: String
        get() = "PERIMETER_OUTLINE_LAYER"

    override val titleLayerId: String
        get() = "PERIMETER_TITLE_LAYER"

    companion object {
        const val LAYER_ID = "PERIMETER_LAYER"
    }
}
