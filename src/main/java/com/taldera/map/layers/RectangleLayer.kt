/*
 * Draws rectangle areas as a half-transparent Mapbox fill layer, coloured from each feature's
 * COLOR property. Unlike the pin layer, it also supplies ids for a title layer, an outline layer
 * and an outline data source.
 */
package com.taldera.map.layers

import com.taldera.map.models.RectangleUIModel
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class RectangleLayer : MapLayer<RectangleUIModel>() {

    override val layerId: String
        get() = LAYER_ID

    override val dataSourceId: String
        get() = DATA_SOURCE

    override val titleLayerId: String
        get() = TITLE_OUTLINE_LAYER

    override val outlineDataSourceId: String?
        get() = TITLE_OUTLINE_DATA_SOURCE

    override val outlineLayerId: String
        get() = OUTLINE_LAYER

    /**
     * Built anew on each read. Fill and outline both take the feature's COLOR value, so the edges
     * match the fill, and the fill is drawn at RECTANGLE_ALPHA_VALUE opacity.
     */
    override val layer: Layer get() = FillLayer(LAYER_ID, DATA_SOURCE).apply {
        setProperties(PropertyFactory.fillOpacity(RECTANGLE_ALPHA_VALUE),
                PropertyFactory.fillColor(Expression.get("COLOR")),
                PropertyFactory.fillOutlineColor(Expression.get("COLOR")))
    }

    companion object {
        const val LAYER_ID = "RECTANGLE_LAYER"
        private const val DATA_SOURCE = "RECTANGLE_DATA_SOURCE"
        private const val TITLE_OUTLINE_LAYER = "RECTANGLE_TITLE_LAYER"
        private const val TITLE_OUTLINE_DATA_SOURCE = "RECTANGLE_OUTLINE_DATA_SOURCE"
        private const val OUTLINE_LAYER = "RECTANGLE_OUTLINE_LAYER"
        /**
         * Fill opacity of the rectangle areas.
         */
        const val RECTANGLE_ALPHA_VALUE = 0.5f
    }
}
