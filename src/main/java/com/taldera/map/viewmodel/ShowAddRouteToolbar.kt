/*
 * A ToolbarCommand holding one Int size, built the same way as ShowAddPerimeterToolbar.
 */
package com.taldera.map.viewmodel

data class ShowAddRouteToolbar(val size: Int) : ToolbarCommand()
