/*
 * Bundles a camera move with the type of map object it targets.
 */
package com.taldera.map.viewmodel

import com.taldera.map.repos.MapObjectType

data class ZoomToMapObject(
    val moveCamera: MoveCamera,
    val mapObjectType: MapObjectType
)
