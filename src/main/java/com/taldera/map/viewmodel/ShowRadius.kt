package com.taldera.map.viewmodel

/**
 * Tells the view to show the radius of the perimeter on the map object details view
 */
data class ShowRadius(val radius: String) : ShowMapObjectDetailCommand()
