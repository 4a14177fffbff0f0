/*
 * Carries a distance that is already formatted as a String, typed as ShowMapObjectDetailCommand.
 */
package com.taldera.map.viewmodel

data class ShowDistanceAway(val distance: String) : ShowMapObjectDetailCommand()
