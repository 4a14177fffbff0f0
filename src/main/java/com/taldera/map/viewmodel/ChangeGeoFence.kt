/*
 * Map object action event carrying the geofence alert type to apply.
 */
package com.taldera.map.viewmodel

import com.taldera.base.map.model.geofence.GeoFenceAlertType

data class ChangeGeoFence(val alertType: GeoFenceAlertType) : MapObjectActionEvent()
