/*
 * Room result holder that pairs a MapLine row with its LineMapPoint rows (map_object_id = id);
 * mapLineWithData copies those points onto the line.
 */
package com.taldera.base.map.model

import androidx.room.Embedded
import androidx.room.Relation

class MapLineData {

    @Embedded
    lateinit var mapLine: MapLine

    @Relation(parentColumn = "id", entityColumn = "map_object_id", entity = LineMapPoint::class)
    lateinit var points: List<LineMapPoint>

    val mapLineWithData: MapLine get() {
        mapLine.points = points
        return mapLine
    }
}
