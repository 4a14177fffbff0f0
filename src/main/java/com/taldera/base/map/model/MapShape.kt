/*
 * Base for shapes that can carry a geofence. It adds a persisted color column, initialised from a
 * parsed default, while the geofence is held only in memory and not written to the table.
 */
package com.taldera.base.map.model

import android.graphics.Color

import androidx.room.ColumnInfo
import androidx.room.Ignore

import com.taldera.base.map.model.geofence.Fencable
import com.taldera.base.map.model.geofence.GeoFence

import org.koin.core.KoinComponent

abstract class MapShape() : MapObject(), Fencable, KoinComponent {

    @Ignore
    override var geoFence: GeoFence? = null

    @Ignore
    val DEFAULT_SHAPE_COLOR: Int = Color.parseColor("#4A90E2")

    @ColumnInfo(name = "color")
    var color: Int = DEFAULT_SHAPE_COLOR

    override fun hasGeoFence(): Boolean {
        return geoFence != null
    }
}
