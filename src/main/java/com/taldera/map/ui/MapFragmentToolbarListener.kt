/*
 * Routes each MapToolbar button callback to a matching call on the owning MapFragment's
 * MapViewModel. Most handlers forward at once with no arguments or a fixed map mode. The download
 * handler first measures the port view, its inner square view and the toolbar, so the view model
 * gets on-screen pixel sizes. Handlers read the fragment at click time, so those touching views
 * need the fragment's view to exist.
 */
package com.taldera.map.ui

import com.taldera.base.map.utils.MapSettings
import com.taldera.map.R
import com.taldera.map.view.MapPortView
import com.taldera.map.view.MapToolbar

// this class handles all the toolbar button responses
class MapFragmentToolbarListener(private val fragment: MapFragment) :
	MapToolbar.MapToolbarListener {
	/**
	 * Cancel is dropped while the fragment has no map yet, so the view model is never asked to
	 * cancel before mapboxMap exists.
	 */
	override fun onCancelSecondaryToolbarClicked() {
		if (fragment.mapboxMap != null) {
			fragment.mapViewModel.cancelSecondaryToolbar()
		}
	}

	override fun onPinModeButtonClicked() {
		fragment.mapViewModel.activatePinMode()
	}

	override fun onShapeModeButtonClicked() {
		fragment.mapViewModel.processShapeModeClick()
	}

	override fun onColorPickerSelected() {
		fragment.mapViewModel.processColorPicker()
	}

	override fun onUndoSelected() {
		fragment.mapViewModel.processUndoSelect()
	}

	override fun onCircleShapeTypeSelected() {
		fragment.mapViewModel.processCircleShapeTypeSelected()
	}

	override fun onSquareShapeTypeSelected() {
		fragment.mapViewModel.processSquareShapeTypeSelected()
	}

	override fun onDoneSelected() {
		fragment.mapViewModel.processDone()
	}

	override fun onBatteryClicked() {
	}

	override fun onPerimeterModeButtonClicked() {
		fragment.mapViewModel.processPerimeterModeSelected()
	}

	override fun onRouteModeButtonClicked() {
		fragment.mapViewModel.processRouteModeSelected()
	}

	/**
	 * Both map-style handlers share setAndShowMapMode and differ only in the MapSettings.MapMode
	 * value passed.
	 */
	override fun onTopographicMapSelected() {
		fragment.mapViewModel.setAndShowMapMode(MapSettings.MapMode.TOPOGRAPHIC)
	}

	override fun onSatelliteMapSelected() {
		fragment.mapViewModel.setAndShowMapMode(MapSettings.MapMode.SATELLITE)
	}

	override fun onDownloadMapClicked() {
		val mapViewModel = fragment.mapViewModel
		// requireView throws once the fragment's view is destroyed, so this handler must only run
		// while the view exists.
		val mapPortView =
			fragment.requireView().findViewById<MapPortView>(R.id.mapPortView)
		// Sizes are read in pixels at click time; before layout they are still 0 and would be
		// passed on as 0.
		val width = mapPortView.width
		val height = mapPortView.height
		// The inner square view is measured separately from the outer port view, giving the view
		// model both rectangles.
		val squareView = mapPortView.squareView
		val width2 = squareView.width
		val height2 = squareView.height
		// The toolbar's height is what gets passed as the animation container height.
		val animationViewContainerHeight =
			fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar)
				.height
		// Order matters here: outer width and height, then square width and height, then toolbar
		// height, matching the positional DownloadPortViewParameters constructor.
		mapViewModel.processDownloadMapClick(
			DownloadPortViewParameters(
				width, height,
				width2, height2, animationViewContainerHeight
			)
		)
	}

	override fun onInfoButtonClicked() {
		fragment.mapViewModel.processInfoButtonClick()
	}

	override fun onDefaultPinTypeSelected() {
		fragment.mapViewModel.processDefaultPinSelected()
	}

	override fun onEmergencyPinTypeSelected() {
		fragment.mapViewModel.processEmergencyPinSelected()
	}

	override fun onWarningPinTypeSelected() {
		fragment.mapViewModel.processWarningPinSelected()
	}
}
