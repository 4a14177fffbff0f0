/*
 * Wraps a MapBoxOfflineRegion and declares no supertype, unlike the DetailSettingDialog subtypes.
 */
package com.taldera.map.viewmodel

import com.taldera.base.map.model.MapBoxOfflineRegion

data class ShowEditMapRegionNameDialog(val mapBoxOfflineRegion: MapBoxOfflineRegion)
