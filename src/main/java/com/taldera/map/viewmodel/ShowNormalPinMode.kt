package com.taldera.map.viewmodel

/**
 * Tells the tool bar to show the normal pin mode.
 */
class ShowNormalPinMode : ToolbarCommand()
