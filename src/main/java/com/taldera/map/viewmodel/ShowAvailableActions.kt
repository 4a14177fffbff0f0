/*
 * Value holding a list of available action strings, typed as a ShowMapObjectDetailCommand.
 */
package com.taldera.map.viewmodel

data class ShowAvailableActions(val availableActions: List<String>) : ShowMapObjectDetailCommand()
