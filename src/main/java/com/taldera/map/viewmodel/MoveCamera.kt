/*
 * Describes one camera move: a target point or bounds, an optional zoom, duration, padding and
 * callback, and whether to animate it.
 */
package com.taldera.map.viewmodel

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap

data class MoveCamera(
    val latLng: LatLng? = null,
    val latLngBounds: LatLngBounds? = null,
    val zoomLevel: Double? = null,
    val durationMs: Int? = null,
    val cancelableCallback: MapboxMap.CancelableCallback? = null,
    val animated: Boolean = false,
    val padding: Int? = null
)
