package com.taldera.map.ui

import androidx.lifecycle.Observer
import com.taldera.map.R
import com.taldera.map.view.MapToolbar

// kind 0: toggles the toolbar download button
// kind 1: forwards a handled visibility change to the view models
class DownloadButtonObserver<T>(private val kind: Int, private val target: Any) :
	Observer<T> {

	/**
	 * The cast on target assumes a MapFragment, and requireView throws if the fragment's view is
	 * gone.
	 */
	override fun onChanged(t: T) {
		when (kind) {
			0 -> {
				val menuItem: MapToolbar = (target as MapFragment).requireView().findViewById(R.id.mapToolbar)
				// Only an exact false disables; true, null or any non-Boolean enables the button.
				if (t == false) {
					menuItem.disableDownloadButton()
					return
				}

				menuItem.enableDownloadButton()
				return
			}
			1 -> {
				// Only an exact true is forwarded; the settings model is told afterwards so it can
				// clear its pending flag.
				if (t == true) {
					val fragment = target as MapFragment
					fragment.mapViewModel.onVisibilityChanged()
					fragment.mapSettingsViewModel.onVisibilityChangeHandled()
				}
				return
			}
			else -> throw NullPointerException()
		}
	}
}
