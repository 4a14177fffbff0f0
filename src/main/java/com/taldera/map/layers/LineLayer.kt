/*
 * Draws its models as lines of width OUTLINE_WIDTH, coloured by each feature's COLOR property and
 * placed below PIN_LAYER. It has a NAME label layer but no separate outline.
 */
package com.taldera.map.layers

import com.taldera.map.models.LineUIModel
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class LineLayer : MapLayer<LineUIModel>() {

    override val layer: Layer
        get() = com.mapbox.mapboxsdk.style.layers.LineLayer(LAYER_ID, "ROUTE_DATA_SOURCE").apply {
            setProperties(
                PropertyFactory.lineWidth(OUTLINE_WIDTH),
                PropertyFactory.lineColor(Expression.get("COLOR"))
            )
        }

    override val titleLayerId: String?
        get() = "ROUTE_TITLE_LAYER"

    /**
     * "line" makes the label follow the route geometry instead of sitting at a single point.
     */
    override val titlePlacement: String
        get() = "line"

    override val dataSourceId: String
        get() = "ROUTE_DATA_SOURCE"

    override val layerId: String
        get() = LAYER_ID

    companion object {
        const val LAYER_ID = "ROUTE_LAYER"
    }
}
