/*
 * Stores one vertex of a map line as a Room row keyed to a MapLine id; the deferred foreign key is
 * checked at commit, so points may be written before their line in one transaction, and deleting
 * the line deletes its points.
 */
package com.taldera.base.map.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Represents an individual point of a map line
 */
@Entity(
        tableName = "line_map_point",
        foreignKeys = [ForeignKey(
                entity = MapLine::class,
                parentColumns = ["id"],
                childColumns = ["map_object_id"],
                deferred = true,
                onDelete = ForeignKey.CASCADE
        )],
        indices = [Index(value = ["map_object_id"])]
)
data class LineMapPoint(
        @PrimaryKey(autoGenerate = true)
        override var id: Long = 0,

        @ColumnInfo(name = "map_object_id")
        override val mapObjectId: Long,

        @ColumnInfo(name = "latitude")
        override val latitude: Double,

        @ColumnInfo(name = "longitude")
        override val longitude: Double
) : MapPoint(), Serializable {

    /**
     * Creates a point without an owning map object
     */
    @Ignore
    constructor(latitude: Double, longitude: Double) : this(0, 0, latitude, longitude)

    /**
     * Id 0 lets Room generate the key on insert; data-class equality still compares id, so
     * MapLine's points comparison sees saved and unsaved copies as different.
     */
    @Ignore
    constructor(mapObjectId: Long, latitude: Double, longitude: Double) : this(0, mapObjectId, latitude, longitude)
}
