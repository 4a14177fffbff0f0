/*
 * Room queries over the location_logs table that limit reads to a window of the newest rows.
 */
package com.taldera.base.debug_tools.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.taldera.base.debug_tools.model.LocationLog
import com.taldera.base.io.BaseDao

/**
 * Data access object for location logs
 */
@Dao
interface LocationLogDao : BaseDao<LocationLog> {

    @Query("DELETE FROM location_logs")
    fun deleteLocationLogs()

    /**
     * Retrieves the last 300 location logs
     */
    @Query(
        "SELECT * FROM location_logs " +
                "ORDER BY id ASC " +
                "LIMIT 300 " +
                "OFFSET (SELECT COUNT(id) FROM location_logs) - 300"
    )
    /**
     * The offset is the row count minus 300, so with 450 rows the query skips the 150 lowest ids.
     * With fewer than 300 rows, SQLite treats the negative offset as zero and returns every row,
     * oldest first.
     */
    fun getLiveLocationLogs(): LiveData<List<LocationLog>>

    @Query(
        "SELECT * FROM location_logs " +
                "ORDER BY id ASC " +
                "LIMIT 300 " +
                "OFFSET (SELECT COUNT(id) FROM location_logs) - 300"
    )
    fun getLocationLogs(): List<LocationLog>
}
