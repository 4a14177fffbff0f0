/*
 * Forwards the text typed into an input dialog to the map view model as a new circle; the
 * save-and-broadcast button also passes true.
 */
package com.taldera.map.ui

import com.taldera.base.managers.AlertManager
import com.taldera.map.viewmodel.MapDialogCommand

internal class MapFragmentAddCircleListener(
    private val fragmentRef: MapFragmentDialogHandler,
    command: MapDialogCommand
) : AlertManager.InputDialogListener {

    override fun onSave(inputtedText: String?) {
        // Null input adds nothing.
        inputtedText?.also {
            fragmentRef.getMapFragment().mapViewModel.addCircleToMap(it)
        }
    }

    override fun onSaveAndBroadcast(inputtedText: String?) {
        inputtedText?.also {
            fragmentRef.getMapFragment().mapViewModel.addCircleToMap(it, true)
        }
    }
}
