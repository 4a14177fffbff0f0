package com.taldera.map.viewmodel

/**
 * Command to show topographic MapsMode
 */
class ShowTopographic : MapModeCommand()
