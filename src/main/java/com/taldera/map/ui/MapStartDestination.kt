/*
 * Pairs each start choice with the navigation destination id it opens.
 */
package com.taldera.map.ui

import com.taldera.map.R
import java.io.Serializable

enum class MapStartDestination(val destinationId: Int) : Serializable {
    DEFAULT(R.id.mapFragment),
    MAP_SETTINGS(R.id.mapSettingFragment)
}
