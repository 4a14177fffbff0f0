package com.taldera.map.viewmodel

/**
 * Tells the view to show the title of map object on the map object details view
 */
data class ShowTitle(val title: String) : ShowMapObjectDetailCommand()
