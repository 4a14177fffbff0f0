package com.taldera.map.viewmodel

/**
 * Pin mode in which the tool bar will show a done button.
 */
class ShowPinWithDone : ToolbarCommand()
