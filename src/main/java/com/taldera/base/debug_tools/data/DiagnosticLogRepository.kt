/*
 * Declares how diagnostic logs are saved, observed, read, exported as a Uri and cleared, with
 * every call except the LiveData read declared as suspend.
 */
package com.taldera.base.debug_tools.data

import android.net.Uri
import androidx.lifecycle.LiveData
import com.taldera.base.debug_tools.model.DiagnosticLog

interface DiagnosticLogRepository {
    /**
     * Persist [DiagnosticLog] to local database
     */
    suspend fun saveDiagnosticLog(log: DiagnosticLog)

    fun getLiveDiagnosticLogs(): LiveData<List<DiagnosticLog>>

    suspend fun getDiagnosticLogs(): List<DiagnosticLog>?

    suspend fun getDiagnosticLogsForExport(): Uri

    /**
     * Delete all stored diagnostic logs
     */
    suspend fun deleteDiagnosticLogs()
}
