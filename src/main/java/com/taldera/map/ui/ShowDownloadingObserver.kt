/*
 * On a non-null ShowDownloadingUI it hides the download port view, switches the toolbar to its
 * downloading state and turns map rotation back on. A null value changes nothing.
 */
package com.taldera.map.ui

import android.view.View
import androidx.lifecycle.Observer
import com.taldera.map.R
import com.taldera.map.view.MapPortView
import com.taldera.map.view.MapToolbar
import com.taldera.map.viewmodel.MapViewModel
import com.taldera.map.viewmodel.ShowDownloadingUI

internal class ShowDownloadingObserver<T>(
	private val viewModel: MapViewModel,
	private val fragment: MapFragment
) : Observer<T> {
	override fun onChanged(t: T) {
		val showDownloadingUI: ShowDownloadingUI? = t as ShowDownloadingUI?
		if (showDownloadingUI != null) {
			fragment.requireView().findViewById<MapPortView>(R.id.mapPortView).visibility =
				View.GONE
			fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar)
				.showDownloadingMapsToolbar(0)
			// Rotation is turned back on because entering port-view mode in
			// ShowMapDownloadObserver disables it; a null map skips this step.
			viewModel.mapboxMap?.uiSettings?.isRotateGesturesEnabled = true
		}
	}
}
