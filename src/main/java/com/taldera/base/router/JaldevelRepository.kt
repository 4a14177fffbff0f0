package com.taldera.base.router

import com.taldera.base.map.model.MapCircleData
import com.taldera.base.map.model.MapLineData
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.MapPerimeterData
import com.taldera.base.map.model.MapRectangleData
import com.taldera.base.map.model.Pin
import com.taldera.modules.portal.jaldevel.JaldevelRequest

/**
 * Supplies map data for jaldevel. Each getter may return null, and callers must treat that apart
 * from an empty list.
 */
interface JaldevelRepository {

    suspend fun getPinsForLocation(): List<Pin>?

    suspend fun getPerimeters(): List<MapPerimeterData>?

    suspend fun getCircles(): List<MapCircleData>?

    suspend fun getRectangles(): List<MapRectangleData>?

    suspend fun getLines(): List<MapLineData>?

    suspend fun getPinsForPlace(): List<Pin>?

    suspend fun setJaldeVelData(
        token: String,
        jaldevelRequest: JaldevelRequest,
        onSuccess: () -> Unit,
        onFail: (String, Int) -> Unit
    )

    /**
     * Applies the given map objects once jaldevel has completed.
     */
    suspend fun updateMapObjectAfterJaldevel(mapObjects: List<MapObject>)

}
