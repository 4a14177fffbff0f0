package com.taldera.map.ui

import android.location.Location
import android.view.View
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.viewmodel.MapViewModel
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory

// kind 0: zoom to the user's location (target is the MapFragment)
// kind 1: reset the map bearing to north (target is the MapViewModel)
internal class LocationAndCompassClickListener(private val kind: Int, private val target: Any) :
	View.OnClickListener {
	/**
	 * The cast on target must match kind, or onClick throws ClassCastException.
	 */
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				// With no known location, the click does nothing.
				GPSLocationManager.currentLocation
					?.let { location: Location ->
						(target as MapFragment).mapViewModel.zoomMapBoxMapToCurrentUserLocation(
							location,
							false
						)
					}
				return
			}
			1 -> {
				(target as MapViewModel).mapboxMap?.animateCamera(CameraUpdateFactory.bearingTo(0.0))
				return
			}
			else -> throw NullPointerException()
		}
	}
}
