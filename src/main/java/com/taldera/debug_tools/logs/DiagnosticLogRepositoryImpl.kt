/*
 * Stores, reads, streams and deletes diagnostic log entries through the DAO, and exports them to a
 * file. To export, it reads the stored list and joins each entry's timestamped message into one
 * newline-separated string. It then passes those bytes to the resource loader and returns the Uri
 * it gets back.
 */
package com.taldera.debug_tools.logs

import android.net.Uri
import androidx.lifecycle.LiveData
import com.taldera.base.debug_tools.data.DiagnosticLogDao
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.base.utilities.ResourceLoader

class DiagnosticLogRepositoryImpl(
    private val diagnosticLogDao: DiagnosticLogDao,
    private val resourceLoader: ResourceLoader
) : DiagnosticLogRepository {

    companion object {
        /**
         * The base name and the extension are passed separately to createFileUriForData.
         */
        const val EXPORT_FILE_NAME = "diagnostic"
        const val EXPORT_FILE_EXT = ".log"
    }

    override suspend fun deleteDiagnosticLogs() {
        diagnosticLogDao.deleteDiagnosticLogs()
    }

    override suspend fun getDiagnosticLogs(): List<DiagnosticLog>? =
        diagnosticLogDao.getDiagnosticLogs()

    override suspend fun getDiagnosticLogsForExport(): Uri {
        var output = String()

        // If the DAO returns null, the output stays empty and an empty file is still created. Each
        // entry ends with a newline, so entries "a" and "b" give "a\nb\n".
        getDiagnosticLogs()?.forEach { output += "${it.messageWithTimestamp()}\n" }

        return resourceLoader.createFileUriForData(
            output.toByteArray(),
            EXPORT_FILE_NAME,
            EXPORT_FILE_EXT
        )
    }

    override fun getLiveDiagnosticLogs(): LiveData<List<DiagnosticLog>> =
        diagnosticLogDao.getLiveDiagnosticLogs()

    override suspend fun saveDiagnosticLog(log: DiagnosticLog) {
        diagnosticLogDao.insert(log)
    }

}
