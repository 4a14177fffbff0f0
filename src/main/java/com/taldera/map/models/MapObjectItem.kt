/*
 * Holds one list row: its view type, text and optional map object.
 */
package com.taldera.map.models

import com.taldera.base.map.model.MapObject

data class MapObjectItem(
        val viewType: ViewType,
        val text: String,
        val mapObject: MapObject? = null
)
