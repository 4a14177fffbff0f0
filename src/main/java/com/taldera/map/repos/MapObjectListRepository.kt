package com.taldera.map.repos

import android.content.Context

import com.taldera.base.map.model.MapObject
import com.taldera.map.R
import com.taldera.map.models.MapObjectItem
import com.taldera.map.models.ViewType

/**
 * Provides the items and strings needed to display the list of map objects.
 */
class MapObjectListRepository(val context: Context) {

    /**
     * Returns a [MapObjectItem] that has the [com.taldera.map.models.ViewType.HEADER] view type needed to display in the list.
     * This defines which header will be put on top of the list.
     *
     * @param type is used to define which header will be shown.
     */
    fun getHeader(type: MapObjectType): MapObjectItem {
        // This when covers every MapObjectType constant with no else branch, so adding a constant
        // stops compilation until it gets a header here.
        return when (type) {
            MapObjectType.PIN -> MapObjectItem(ViewType.HEADER, context.getString(R.string.pins_header))
            MapObjectType.LINE -> MapObjectItem(ViewType.HEADER, context.getString(R.string.routes_header))
            MapObjectType.PERIMETER -> MapObjectItem(ViewType.HEADER, context.getString(R.string.perimeters_header))
            MapObjectType.RECTANGLE -> MapObjectItem(ViewType.HEADER, context.getString(R.string.rectangles_header))
            MapObjectType.CIRCLE -> MapObjectItem(ViewType.HEADER, context.getString(R.string.circles_header))
        }
    }

    /**
     * Transforms the given [MapObject] into a [MapObjectItem] that has the [com.taldera.map.models.ViewType.ITEM] view type needed to display in the list.
     *
     * @param mapObject [MapObject] that will be displayed
     */
    fun transformToMapObjectItem(mapObject: MapObject): MapObjectItem {
        // Prefers displayName, then name, and falls back to an empty string, so the item text is
        // never null.
        val displayText = mapObject.displayName ?: mapObject.name ?: ""

        return MapObjectItem(ViewType.ITEM, displayText, mapObject)
    }

    fun getPinDeleteMessage(name: String): String {
        return context.getString(R.string.delete_pin_dialog_confirm_message, name)
    }

    fun getLineDeleteMessage(name: String): String {
        return context.getString(R.string.delete_line_dialog_confirm_message, name)
    }

    fun getShapeDeleteMessage(name: String): String {
        return context.getString(R.string.delete_shape_dialog_confirm_message, name)
    }

    fun getPerimeterDeleteMessage(name: String): String {
        return context.getString(R.string.delete_perimeter_dialog_confirm_message, name)
    }

    val clearMapObjectMessage: String
        get() = context.getString(R.string.clear_map_objects)

    /**
     * Uses the same string resource as longClickWarning.
     */
    val clearMapObjectsWarning: String
        get() = context.getString(R.string.alert_warning)

    /**
     * Uses the platform's cancel label rather than an app string.
     */
    val longClickNegativeText: String
        get() = context.getString(android.R.string.cancel)

    val longClickPositiveText: String
        get() = context.getString(R.string.delete)

    val longClickWarning: String
        get() = context.getString(R.string.alert_warning)

    val clearMapObjectPositiveText: String?
        get() = context.getString(R.string.clear_map_objects_positive)
}
