/*
 * Declares how location logs are saved, observed, read, exported and cleared; unlike the
 * diagnostic contract, the export may return a null Uri.
 */
package com.taldera.base.debug_tools.data

import android.net.Uri
import androidx.lifecycle.LiveData
import com.taldera.base.debug_tools.model.LocationLog

interface LocationLogRepository {
    /**
     * Persist [LocationLog] to local database
     */
    suspend fun saveLocationLog(locationLog: LocationLog)

    fun getLiveLocationLogs(): LiveData<List<LocationLog>>

    suspend fun getLocationLogs(): List<LocationLog>?

    suspend fun getLocationLogsForExport(): Uri?

    /**
     * Delete all stored location logs
     */
    suspend fun deleteLocationLogs()
}
