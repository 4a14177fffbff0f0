/*
 * Leaves download-area mode whenever the observed value changes. It hides the port view, restores
 * the fragment's default min and max zoom, and turns map rotation back on.
 */
package com.taldera.map.ui

import android.view.View
import androidx.lifecycle.Observer
import com.taldera.map.R
import com.taldera.map.view.MapPortView
import com.taldera.map.viewmodel.MapViewModel
import com.taldera.map.viewmodel.ResetMapDownloadUI

internal class ResetMapDownloadObserver<T>(
	private val viewModel: MapViewModel,
	private val fragment: MapFragment
) : Observer<T> {
	override fun onChanged(t: T) {
		val resetMapDownloadUI: ResetMapDownloadUI? = t as ResetMapDownloadUI?
		fragment.requireView().findViewById<MapPortView>(R.id.mapPortView).visibility =
			View.GONE
		// Zoom limits return to fragment.cameraZoomLevel and defaultMaxZoom; when the map is null,
		// only the port view is hidden.
		viewModel.mapboxMap
			?.setMinZoomPreference(fragment.cameraZoomLevel)
		viewModel.mapboxMap
			?.setMaxZoomPreference(
				fragment.defaultMaxZoom
			)
		// This undoes the rotation lock that ShowMapDownloadObserver applies when the port view
		// appears.
		viewModel.mapboxMap?.uiSettings?.isRotateGesturesEnabled = true
	}
}
