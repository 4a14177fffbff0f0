package com.taldera.map.models

import com.google.gson.JsonObject
import com.taldera.base.map.model.MapObject
import com.mapbox.geojson.Geometry

/**
 * This model is used for the UI needs of the map. Right now it mainly handles the geometry
 * for showing the item on the map. There are subclasses such as a circle and a line.
 * @param mapObject is used for filling out the properties json as well as creating the
 * geometry object
 */
abstract class MapObjectUIModel<out T : MapObject>(
        val mapObject: T
) {

    companion object {
        /**
         * Property keys shared by every subclass's GeoJSON properties.
         */
        const val KEY_COLOR = "COLOR"
        const val KEY_NAME = "NAME"
    }

    abstract val geometry: Geometry

    /** overridden only in subclasses that can be represented in a different geometric format
     * instead of their default [getGeometry] one **/
    open val outlineGeometry: Geometry? get() {
        // Default is no outline; CircleUIModel overrides this with a closed ring.
        return null
    }

    /** adds the display name to the geojson properties **/
    open val properties: JsonObject get() {
        val jsonObject = JsonObject().also {
            it.addProperty(KEY_NAME, mapObject.displayName)
        }
        return jsonObject
    }

    open fun isEquals(otherMapObjectViewModel: MapObjectUIModel<*>?): Boolean {
        // True only when the other model and its object are non-null, the ids match and
        // hasChangedContent returns false. Otherwise the result is false.
        return otherMapObjectViewModel?.mapObject?.let { with(mapObject) {
            id == otherMapObjectViewModel.mapObject.id && !hasChangedContent(otherMapObjectViewModel.mapObject)
        } } ?: false
    }
}
