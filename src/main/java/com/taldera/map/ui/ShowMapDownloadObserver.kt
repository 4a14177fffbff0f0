/*
 * Enters download-area mode on a non-null ShowMapDownloadPortView. It shows the port view and the
 * download toolbar and animates the camera to bearing 0 around its current center. It then limits
 * zoom to between the view model's minimum and the fragment's default zoom and locks rotation.
 * ResetMapDownloadObserver and ShowDownloadingObserver later hide the view and turn rotation back
 * on.
 */
package com.taldera.map.ui

import android.view.View
import androidx.lifecycle.Observer
import com.taldera.map.R
import com.taldera.map.view.MapPortView
import com.taldera.map.view.MapToolbar
import com.taldera.map.viewmodel.MapViewModel
import com.taldera.map.viewmodel.ShowMapDownloadPortView
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory

internal class ShowMapDownloadObserver<T>(
	private val viewModel: MapViewModel,
	private val fragment: MapFragment
) : Observer<T> {
	override fun onChanged(t: T) {
		val showMapDownloadPortView: ShowMapDownloadPortView? = t as ShowMapDownloadPortView?
		if (showMapDownloadPortView != null) {
			fragment.requireView().findViewById<MapPortView>(R.id.mapPortView).visibility =
				View.VISIBLE
			fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar)
				.showDownloadMapsToolbar()
			// Reusing the current target with bearing 0 turns the map north-up without moving its
			// center; a null map leaves the target null.
			val position: CameraPosition = CameraPosition.Builder()
				.target(viewModel.mapboxMap?.getCameraPosition()?.target)
				.bearing(0.0).build()
			viewModel.mapboxMap?.animateCamera(
				CameraUpdateFactory.newCameraPosition(
					position
				), fragment.zoomToLocationDurationMs
			)
			viewModel.mapboxMap
				?.setMinZoomPreference(fragment.mapViewModel.minZoomLevel)
			// The maximum zoom is capped at fragment.defaultZoom, so the user cannot zoom in past
			// it while choosing the area.
			viewModel.mapboxMap
				?.setMaxZoomPreference(fragment.defaultZoom)
			// Rotation stays off until a reset or downloading event turns it back on.
			viewModel.mapboxMap?.uiSettings?.isRotateGesturesEnabled = false
			// The set-map-bounds coach mark is shown only in the portrait layout.
			if (fragment.isInPortraitLayout) {
				fragment.showCoachMark(fragment.getString(R.string.set_map_bounds))
			}
		}
	}
}
