package com.taldera.map.viewmodel

/**
 * In this mode the view shows the tool bar with the back shape view.
 */
class ShowShapeWithBack : ToolbarCommand()
