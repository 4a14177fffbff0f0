/*
 * Serves location logs from the DAO and turns them into a CSV export. getLocationLogsForExport
 * reads every log through getLocationLogs and writes one line per log under a header row. It then
 * hands the bytes to the resource loader, which returns a Uri for the file. Reads and deletes run
 * on the IO dispatcher, while the live list comes straight from the DAO.
 */
package com.taldera.debug_tools.location

import android.net.Uri
import androidx.lifecycle.LiveData
import com.taldera.base.debug_tools.data.LocationLogDao
import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.base.debug_tools.model.LocationLog
import com.taldera.base.utilities.ResourceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationLogRepositoryImpl(
    private val logDao: LocationLogDao,
    private val resourceLoader: ResourceLoader
) : LocationLogRepository {

    companion object {
        const val EXPORT_FILE_NAME = "location_log"
        const val EXPORT_FILE_EXT = ".csv"
    }

    override suspend fun getLocationLogsForExport(): Uri {
        // Each log's toString becomes one row ending in a newline, so two logs give the header,
        // row, row, plus a trailing newline. An empty table yields only the header followed by a
        // newline.
        val data = getLocationLogs().fold(StringBuilder()) { logText, locationLog ->
            logText.append(locationLog.toString()).append("\n")
        }
        val exportString = String.format("%s\n%s", LocationLog.header(), data)

        return resourceLoader.createFileUriForData(exportString.toByteArray(),
            EXPORT_FILE_NAME, EXPORT_FILE_EXT)
    }

    override suspend fun getLocationLogs(): List<LocationLog> = withContext(Dispatchers.IO) {
        logDao.getLocationLogs()
    }

    override suspend fun deleteLocationLogs() {
        withContext(Dispatchers.IO) {
            logDao.deleteLocationLogs()
        }
    }

    override fun getLiveLocationLogs(): LiveData<List<LocationLog>> {
        return logDao.getLiveLocationLogs()
    }

    override suspend fun saveLocationLog(locationLog: LocationLog) {
        logDao.insert(locationLog)
    }
}
