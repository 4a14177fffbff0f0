package com.taldera.map.viewmodel

/**
 * Tells the tool bar to show the shape mode, used when the user chooses the shape tool.
 */
class ShowShapeMode : ToolbarCommand()
