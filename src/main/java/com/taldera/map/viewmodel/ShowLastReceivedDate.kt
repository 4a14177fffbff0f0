package com.taldera.map.viewmodel

/**
 * Tells the view to show the last received date of map object on the map object details view
 */
data class ShowLastReceivedDate(val lastReceived: String) : ShowMapObjectDetailCommand()
