package com.taldera.map.viewmodel

/**
 * Tells the view to show the total distance of route on the map object details view
 */
data class ShowTotalDistance(val distance: String) : ShowMapObjectDetailCommand()
