/*
 * Handles the toolbar's overflow menu items. The map toggle opens the toolbar's popup. Three items
 * hide the rv_map layout and then navigate to another destination with the fragment's
 * NavController, and the download item goes to MapViewModel.
 */
package com.taldera.map.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.navigation.fragment.findNavController
import com.taldera.map.R
import com.taldera.map.view.MapToolbar

class MapFragmentToolbarMenuListener(private val fragment: MapFragment) :
	MapToolbar.ToolbarMenuListener {

	override fun onToggleMapMenuItemClicked() {
		fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar).showMapTogglePopUp()
	}

	override fun onMyMapObjectsItemClicked() {
		// The map layout is hidden before navigating, so it is already gone when the new
		// destination appears; the settings and downloads items repeat both steps.
		fragment.requireView().findViewById<RelativeLayout>(R.id.rv_map).visibility =
			View.GONE
		fragment.findNavController()
			.navigate(R.id.mapObjectsFragment)
	}

	override fun onMapSettingItemClicked() {
		fragment.requireView().findViewById<RelativeLayout>(R.id.rv_map).visibility =
			View.GONE
		fragment.findNavController()
			.navigate(R.id.mapSettingFragment)
	}

	override fun onMyMapsMenuItemClicked() {
		fragment.requireView().findViewById<RelativeLayout>(R.id.rv_map).visibility =
			View.GONE
		fragment.findNavController()
			.navigate(R.id.mapDownloadFragment)
	}

	override fun onDownloadMapMenuItemClicked() {
		fragment.mapViewModel.processDownloadMapMenuClick()
	}
}
