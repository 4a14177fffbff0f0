package com.taldera.map.viewmodel

/**
 * Command that shows a toast about the map object which has visibility settings
 */
data class ShowMapObjectInvisibleWarning(val warning: String) : ShowToast()
