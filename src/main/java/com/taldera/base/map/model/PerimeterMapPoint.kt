/*
 * Room entity for single points belonging to a MapPerimeter, linked by map_object_id. The foreign
 * key is indexed, and deleting the perimeter deletes its points. Because the key is deferred,
 * SQLite checks it at commit, so points may be inserted before their parent within one
 * transaction. The secondary constructors leave id at 0 so Room assigns it on insert; the
 * two-argument form also leaves the owner at 0.
 */
package com.taldera.base.map.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(
    tableName = "perimeter_map_point",
    indices = [Index(value = ["map_object_id"])],
    foreignKeys = [
        (ForeignKey(
            entity = MapPerimeter::class,
            parentColumns = ["id"],
            childColumns = ["map_object_id"],
            onDelete = ForeignKey.CASCADE,
            deferred = true
        ))
    ]
)
data class PerimeterMapPoint(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,

    @ColumnInfo(name = "map_object_id")
    override val mapObjectId: Long,

    @ColumnInfo(name = "latitude")
    override val latitude: Double,

    @ColumnInfo(name = "longitude")
    override val longitude: Double
) : MapPoint(), Serializable {

    // Owner-less point, as used by MapRectangle.centerPoint for centroid input.
    @Ignore
    constructor(lat: Double, lng: Double) : this(0, 0, lat, lng)

    @Ignore
    constructor(mapObjectId: Long, lat: Double, lng: Double) : this(0, mapObjectId, lat, lng)
}
