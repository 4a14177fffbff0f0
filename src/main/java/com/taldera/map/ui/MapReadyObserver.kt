/*
 * Watches the map-ready flag: on true it redraws the scale bar and starts observing the view
 * model's cameraAction for the fragment's view lifecycle.
 */
package com.taldera.map.ui

import androidx.lifecycle.Observer
import app.map.listeners.CameraMoveObserver
import com.taldera.map.R
import com.taldera.map.view.ScaleBar
import com.taldera.map.viewmodel.MapViewModel

internal class MapReadyObserver<T>(private val viewModel: MapViewModel, val fragment: MapFragment) :
	Observer<T> {
	override fun onChanged(t: T) {
		// A false value does nothing, and each true value registers one more cameraAction
		// observer.
		if ((t as Boolean)) {
			fragment.requireView().findViewById<ScaleBar>(R.id.scaleBar).invalidate()
			fragment.mapViewModel.cameraAction
				.observe(fragment.viewLifecycleOwner, CameraMoveObserver<Any>(this))
		}
	}
}
