/*
 * Contract for anything that applies an updated MapObject to the map.
 */
package com.taldera.base.router

import com.taldera.base.map.model.MapObject

interface MapHandler {
    fun updateMapObject(mapObject: MapObject)
}
