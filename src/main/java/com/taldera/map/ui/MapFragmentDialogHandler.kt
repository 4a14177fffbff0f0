package com.taldera.map.ui

/**
 * Lets the map dialogs' listeners reach the map fragment that showed the dialog.
 */
class MapFragmentDialogHandler(val fragment: MapFragment) {
    fun getMapFragment(): MapFragment = fragment
}
