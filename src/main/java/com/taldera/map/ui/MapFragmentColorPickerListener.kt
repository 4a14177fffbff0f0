/*
 * Passes the colour integer chosen in the picker dialog straight to the map fragment's view model
 * through the dialog handler.
 */
package com.taldera.map.ui

import com.taldera.map.view.ColorPickerDialog
import com.taldera.map.viewmodel.MapDialogCommand

internal class MapFragmentColorPickerListener(
    private val fragmentRef: MapFragmentDialogHandler,
    command: MapDialogCommand
) : ColorPickerDialog.ColorPickerListener {

    override fun onColorSelected(selectedColor: Int) {
        fragmentRef.getMapFragment().mapViewModel.onColorPickerSelected(selectedColor)
    }
}
