package com.taldera.map.layers

import android.graphics.Color
import com.taldera.map.models.MapObjectUIModel
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * A MapLayer should have all of its objects of the same type of UIModel.
 */
abstract class MapLayer<T : MapObjectUIModel<*>> {
    /**
     * list of UIModel items in this layer
     */
    val mapViewModels = mutableListOf<T>()

    /**
     * Return the LAYER for this map layer.
     */
    abstract val layer: Layer
    /**
     * A string ID for the data source for this layer
     */
    abstract val dataSourceId: String
    /**
     * A string ID for this layer
     */
    abstract val layerId: String

    /**
     * An optional string ID for the data source for this layer's outline
     */
    open val outlineDataSourceId: String?
        get() = null
    /**
     * An optional string ID for this layer's outline
     */
    open val outlineLayerId: String?
        get() = null
    /**
     * An optional string ID used for this layer's title
     */
    open val titleLayerId: String?
        get() = null
    /**
     * the symbol placement for the title.
     */
    open val titlePlacement: String
        get() = "point"

    /**
     * Go through all of the view models in this layer, create a mapbox feature,
     * and set that mapboxfeature as the json value in the mapbox source.
     */
    fun updateMap(map: MapboxMap?) {
        // Nothing is drawn until the map exists and its style has loaded. mapViewModels is kept,
        // so a later call draws them.
        if (map != null) {
            map.style?.let { style ->
                val features = mapViewModels.map { viewModel ->
                    val id = viewModel.mapObject.id.toString()
                    // The feature id is the map object's id as a string. The layers read COLOR and
                    // NAME from properties.
                    Feature.fromGeometry(viewModel.geometry, viewModel.properties, id, null)
                }

                val source = style.getSourceAs<GeoJsonSource>(dataSourceId)
                val collection = FeatureCollection.fromFeatures(features)

                // The source is created once and then has its GeoJSON replaced, so an empty list
                // leaves an empty source rather than none.
                if (source == null) {
                    style.addSource(GeoJsonSource(dataSourceId, collection))
                } else {
                    source.setGeoJson(collection)
                }
                map.style?.let{ newStyle ->
                    if (newStyle.getLayer(layerId) == null) {
                        // Stacking from the top is MAIN_LAYER, then PIN_LAYER, then all other
                        // layers. The layer getter builds a new instance, so it is only read when
                        // the layer is absent.
                        when (layerId) {
                            MainLayer.LAYER_ID -> newStyle.addLayer(layer)
                            "PIN_LAYER" -> newStyle.addLayerBelow(
                                layer,
                                MainLayer.LAYER_ID
                            )
                            else -> newStyle.addLayerBelow(layer, "PIN_LAYER")
                        }
                    }
                }
                // An outline needs both ids. It draws outlineGeometry with the same properties as
                // a line just above the fill layer.
                outlineLayerId?.let { outlineLayerId ->
                    outlineDataSourceId?.let { outlineDataSourceId ->
                        val outlineFeatures = mapViewModels.map { viewModel ->
                            val id = viewModel.mapObject.id.toString()
                            Feature.fromGeometry(viewModel.outlineGeometry, viewModel.properties, id, null)
                        }

                        val outlineDataSource =
                            map.style!!.getSourceAs<GeoJsonSource>(outlineDataSourceId)
                        val outlineFeatureCollection =
                            FeatureCollection.fromFeatures(outlineFeatures)

                        if (outlineDataSource == null) {
                            val ds = GeoJsonSource(
                                outlineDataSourceId,
                                outlineFeatureCollection
                            )
                            map.style?.addSource(ds)
                        } else {
                            outlineDataSource.setGeoJson(outlineFeatureCollection)
                        }
                        if (map.style?.getLayer(outlineLayerId) == null) {
                            com.mapbox.mapboxsdk.style.layers.LineLayer(
                                outlineLayerId,
                                outlineDataSourceId
                            ).apply {
                                setProperties(
                                    PropertyFactory.lineWidth(OUTLINE_WIDTH),
                                    PropertyFactory.lineColor(Expression.get("COLOR"))
                                )
                            }.also { map.style?.addLayerAbove(it, layerId) }
                        }
                    }
                }

                titleLayerId?.let { titleLayerId ->
                    if (map.style!!.getLayer(titleLayerId) == null) {

                        // Titles read the main data source. Below zoom 8 the text is empty, and
                        // from zoom 8 on it is the feature's NAME.
                        SymbolLayer(titleLayerId, dataSourceId).apply {
                            setProperties(
                                PropertyFactory.textFont(arrayOf("DIN Offc Pro Regular", "Arial Unicode MS Regular")),
                                PropertyFactory.textField(
                                    Expression.step(
                                        Expression.zoom(),
                                        Expression.literal(""),
                                        Expression.stop(8, Expression.get("NAME"))
                                    )
                                ),
                                PropertyFactory.textSize(12f),
                                PropertyFactory.textHaloBlur(1f),
                                PropertyFactory.textHaloWidth(1f),
                                PropertyFactory.textHaloColor(Color.BLACK),
                                PropertyFactory.textColor(Color.WHITE),
                                PropertyFactory.textAnchor(Property.TEXT_ANCHOR_CENTER),
                                PropertyFactory.symbolPlacement(titlePlacement),
                                PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.iconIgnorePlacement(true),
                                PropertyFactory.textOptional(true)
                            )
                        }.also {
                            // This is copied to a local because the open property cannot be
                            // smart-cast to non-null. The title goes above the outline when there
                            // is one, otherwise above the main layer.
                            val outlineLayerId = outlineLayerId

                            if (outlineLayerId == null) {
                                map.style?.addLayerAbove(it, layerId)
                            } else {
                                map.style?.addLayerAbove(it, outlineLayerId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Add this layer to the map. Once the layer is added, whatever mapviewmodels are in this
     * layer's mapviewodel list will be set as the value of the mapbox source json.
     */
    open fun addLayerToMapBox(mapboxMap: MapboxMap?) {
        updateMap(mapboxMap)
    }

    /**
     * Add this particular MapViewModel to the layer onto the map.
     */
    fun addViewModelToMap(mapboxMap: MapboxMap?, viewModel: T) {
        mapViewModels.add(viewModel)
        updateMap(mapboxMap)
    }

    /**
     * Remove this layer and associated data source from the map.
     */
    fun removeLayerFromMapBox(mapboxMap: MapboxMap?) {
        // Layers are removed before sources, because the title layer also reads dataSourceId and a
        // source still used by a layer is not removed.
        mapboxMap?.style?.removeLayer(layerId)

        outlineLayerId?.let { mapboxMap?.style?.removeLayer(it) }

        titleLayerId?.let { mapboxMap?.style?.removeLayer(it) }

        mapboxMap?.style?.removeSource(dataSourceId)
        outlineDataSourceId?.let { mapboxMap?.style?.removeSource(it) }
    }

    /**
     * If a viewmodel is on the map, remove it and then refresh the map.
     * If viewmodel is not on the map, do nothing.
     */
    fun removeViewModelFromMap(
        mapboxMap: MapboxMap?,
        viewModelToRemove: T
    ) {
        // Only the first match by isEquals is removed. Returning straight after removeAt avoids
        // walking the shifted list. With no match, the map is left untouched.
        for (index in 0 until mapViewModels.size) {
            if (mapViewModels[index].isEquals(viewModelToRemove)) {
                mapViewModels.removeAt(index)
                updateMap(mapboxMap)
                return
            }
        }
    }

    /**
     * Set whether this layer should be visible on the map or not.
     */
    fun setLayerVisiblity(mapboxMap: MapboxMap?, isVisible: Boolean) {
        // Only the main layer is toggled, so the outline and title layers keep their visibility.
        // This does nothing before the layer is added.
        mapboxMap?.style?.getLayer(layerId)?.let {
            it.setProperties(PropertyFactory.visibility(if (isVisible) Property.VISIBLE else Property.NONE))
        }
    }

    /**
     * Replace all of the viewmodels on this layer with a new set of viewmodels, and refresh
     * the layer's mapviewmodels.
     */
    fun showMapViewModels(mapboxMap: MapboxMap?, newMapViewModels: List<T>) {
        // The list is replaced even when there is no map, so a later updateMap or addLayerToMapBox
        // draws it. An empty list clears every feature.
        mapViewModels.clear()
        mapViewModels.addAll(newMapViewModels)
        mapboxMap?.let { updateMap(it) }
    }

    companion object {
        /**
         * This line width is shared by the outline layers and LineLayer routes.
         */
        const val OUTLINE_WIDTH = 4f
    }
}
