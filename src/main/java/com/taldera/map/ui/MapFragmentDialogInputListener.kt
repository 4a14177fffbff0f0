/*
 * Turns text entered in the pin-name input dialog into a new pin on the fragment's MapViewModel;
 * the save-and-broadcast path makes the same call with an extra true argument.
 */
package com.taldera.map.ui

import com.taldera.base.managers.AlertManager
import com.taldera.map.viewmodel.MapDialogCommand

// this class handles save pin button clicks
class MapFragmentDialogInputListener(
	private val handler: MapFragmentDialogHandler,
	command: MapDialogCommand
) : AlertManager.InputDialogListener {
	override fun onSave(inputtedText: String?) {
		// Only a null text is ignored; an empty string is still passed on and becomes a pin name.
		if (inputtedText != null) {
			handler.fragment.mapViewModel.addNewPinToMap(inputtedText)
		}
	}

	override fun onSaveAndBroadcast(inputtedText: String?) {
		if (inputtedText != null) {
			handler.fragment.mapViewModel.addNewPinToMap(inputtedText, true)
		}
	}
}
