/*
 * Geofence alert kinds, each with a fixed integer index that can be mapped back to its kind.
 */
package com.taldera.base.map.model.geofence

enum class GeoFenceAlertType(val index: Int) {
    NONE(0),
    ENTRY(1),
    EXIT(2),
    BOTH(3);

    companion object {
        @JvmStatic
        fun getAlertType(index: Int): GeoFenceAlertType {
            // Any index without a match falls back to NONE, so 7 gives NONE.
            return values().firstOrNull { it.index == index } ?: NONE
        }
    }
}
