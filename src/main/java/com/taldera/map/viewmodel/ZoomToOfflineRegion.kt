/*
 * Bundles a camera move with an optional style URL string.
 */
package com.taldera.map.viewmodel

data class ZoomToOfflineRegion(
    val cameraAction: MoveCamera,
    val styleURL: String?
)
