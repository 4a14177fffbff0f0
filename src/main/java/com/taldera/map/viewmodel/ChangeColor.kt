/*
 * Pairs a color int with the toolbar mode it belongs to.
 */
package com.taldera.map.viewmodel

data class ChangeColor(val color: Int, val mode: ToolbarMode)
