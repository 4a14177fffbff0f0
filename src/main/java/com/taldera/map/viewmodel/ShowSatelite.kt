package com.taldera.map.viewmodel

/**
 * Command to show satellite MapsMode
 */
class ShowSatelite : MapModeCommand()
