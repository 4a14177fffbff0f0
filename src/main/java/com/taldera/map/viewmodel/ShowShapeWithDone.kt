package com.taldera.map.viewmodel

/**
 * In this mode the tool bar will show the done button.
 */
class ShowShapeWithDone : ToolbarCommand()
