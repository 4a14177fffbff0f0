/*
 * Draws its models as half-transparent fills coloured by each feature's COLOR property. The
 * non-null outline and title ids make MapLayer.updateMap also add a line outline and a NAME label
 * above the fill. The layer id is neither MAIN_LAYER nor PIN_LAYER, so the fill goes below
 * PIN_LAYER.
 */
package com.taldera.map.layers

import com.taldera.map.models.CircleUIModel
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class CircleLayer : MapLayer<CircleUIModel>() {

    /**
     * The source name here must match dataSourceId, because updateMap writes the features to the
     * source under that id.
     */
    override val layer: Layer
        get() = FillLayer(LAYER_ID, "CIRCLE_DATA_SOURCE").apply {
            setProperties(
                PropertyFactory.fillOpacity(CIRCLE_ALPHA_VALUE),
                PropertyFactory.fillColor(Expression.get("COLOR")),
                PropertyFactory.fillOutlineColor(Expression.get("COLOR"))
            )
        }

    override val dataSourceId: String
        get() = "CIRCLE_DATA_SOURCE"

    override val layerId: String
        get() = LAYER_ID

    override val outlineDataSourceId: String
        get() = "CIRCLE_OUTLINE_DATA_SOURCE"

    override val outlineLayerId: String
        get() = "CIRCLE_OUTLINE_LAYER"

    override val titleLayerId: String
        get() = "CIRCLE_TITLE_LAYER"

    companion object {
        const val LAYER_ID = "CIRCLE_LAYER"
        const val CIRCLE_ALPHA_VALUE = 0.5f
    }
}
