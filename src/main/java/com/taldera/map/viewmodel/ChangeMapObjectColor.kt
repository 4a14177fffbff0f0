/*
 * Map object action event carrying a new color int for the object.
 */
package com.taldera.map.viewmodel

data class ChangeMapObjectColor(val color: Int) : MapObjectActionEvent()
