/*
 * Draws pin features as a Mapbox symbol layer with an icon and a name label. The icon bitmaps are
 * built once, when the layer is constructed. addLayerToMapBox registers them with the map style
 * before the base class adds the layer, so each feature's ICON property can name one of them. The
 * layer has no title or outline layer, so those ids are null.
 */
package com.taldera.map.layers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.taldera.base.utilities.MapBoxUtils
import com.taldera.map.models.PinUIModel
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

class PinLayer(context: Context) : MapLayer<PinUIModel>() {

    /**
     * Maps each key of PinUIModel.iconMap to a bitmap drawn from its resource id, or to null when
     * that entry has no resource.
     */
    private val iconBitmaps: HashMap<String, Bitmap?> =
            PinUIModel.iconMap.mapValues { (_, resId) ->
                if (resId != null) MapBoxUtils.drawableToBitMap(context, resId)
                else null
            } as HashMap<String, Bitmap?>

    override val layerId: String
        get() = LAYER_ID

    override val dataSourceId: String
        get() = DATA_SOURCE

    override val titleLayerId: String?
        get() = null

    override val outlineDataSourceId: String?
        get() = null

    override val outlineLayerId: String?
        get() = null

    override fun addLayerToMapBox(mapboxMap: MapboxMap?) {
        if (iconBitmaps != null) mapboxMap?.style?.addImages(iconBitmaps)
        // Runs after the images are added, so the layer's iconImage lookups can find them.
        super.addLayerToMapBox(mapboxMap)
    }

    /**
     * A getter, so every read builds a new SymbolLayer. The step expression shows no text below
     * zoom 8 and the feature's NAME from zoom 8 up. textOptional keeps the icon when its label
     * cannot be placed, and the two icon flags let pins overlap instead of hiding one another.
     */
    override val layer: Layer get() = SymbolLayer(LAYER_ID, DATA_SOURCE)
            .withSourceLayer(DATA_SOURCE)
            .withProperties(PropertyFactory.textFont(arrayOf(
                    "DIN Offc Pro Regular",
                    "Arial Unicode MS Regular"
            )),
                    PropertyFactory.textField(Expression.step(
                            Expression.zoom(),
                            Expression.literal(""),
                            Expression.stop(8, Expression.get("NAME")))),
                    PropertyFactory.textSize(12f),
                    PropertyFactory.textHaloBlur(1f),
                    PropertyFactory.textHaloWidth(1f),
                    PropertyFactory.textHaloColor(Color.BLACK),
                    PropertyFactory.textColor(Color.WHITE),
                    PropertyFactory.textAnchor("top"),
                    PropertyFactory.textOffset(arrayOf(0f, 1f)),
                    PropertyFactory.iconImage(Expression.get("ICON")),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.textOptional(true))

    companion object {
        const val LAYER_ID = "PIN_LAYER"
        private const val DATA_SOURCE = "PIN_DATA_SOURCE"
    }
}
