/*
 * Room entity that stores one geofence per map object, keyed by that object's id, together with
 * the alert type to raise.
 */
package com.taldera.base.map.model.geofence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "geo_fences")
data class GeoFence(
        @PrimaryKey
        @ColumnInfo(name = "map_object_id")
        var mapObjectId: Long = 0L,
        @ColumnInfo(name = "alert_type")
        var alertType: GeoFenceAlertType
) : Serializable
