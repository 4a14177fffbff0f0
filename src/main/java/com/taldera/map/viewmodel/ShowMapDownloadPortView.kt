package com.taldera.map.viewmodel

/**
 * Tells the view to show the map download port view
 */
class ShowMapDownloadPortView
