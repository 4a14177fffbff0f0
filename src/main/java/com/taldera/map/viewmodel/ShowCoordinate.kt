/*
 * Wraps a single Mapbox LatLng coordinate as a ShowMapObjectDetailCommand value.
 */
package com.taldera.map.viewmodel

import com.mapbox.mapboxsdk.geometry.LatLng

data class ShowCoordinate(val latlng: LatLng) : ShowMapObjectDetailCommand()
