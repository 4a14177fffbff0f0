/*
 * Gives the UI the diagnostic logs and the actions that add to them. Bluetooth stat GET and RESET
 * commands go through the connection manager's command center. Each listener callback saves a
 * DiagnosticLog through the repository, and observers then see it through the repository's
 * LiveData. Export builds a file Uri and posts it as a single-shot event.
 */
package com.taldera.debug_tools.logs

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.logs.stat.GTStatResponseListener
import com.taldera.android.sdk.logs.stat.StatCommadType
import com.taldera.android.sdk.logs.stat.StatInfoResponse
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.model.DiagnosticLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiagnosticLogsViewModel(
    private val diagnosticLogRepository: DiagnosticLogRepository,
    private val connectionManager: GTConnectionManager
) : ViewModel() {

    /**
     * lazy fetches the repository's LiveData once, on first access, and returns that same instance
     * afterwards.
     */
    private val liveDiagnosticLogs: LiveData<List<DiagnosticLog>> by lazy {
        diagnosticLogRepository.getLiveDiagnosticLogs()
    }

    val diagnosticLogs: LiveData<List<DiagnosticLog>> get() = liveDiagnosticLogs
    /**
     * Receives the export Uri posted by sendLogs.
     */
    val logsExportFile = SingleLiveEvent<Uri>()

    fun clearLogs() = viewModelScope.launch {
        diagnosticLogRepository.deleteDiagnosticLogs()
    }

    fun requestBluetoothValues() {
        connectionManager.commandCenter.sendStatCommand(
            StatCommadType.GET,
            object : GTStatResponseListener {
                override fun onFailure() {
                    // saveDiagnosticLog is suspend, so each callback launches in viewModelScope.
                    // That scope is cancelled when the view model is cleared, so a late callback's
                    // save may not run.
                    viewModelScope.launch {
                        diagnosticLogRepository.saveDiagnosticLog(
                            DiagnosticLog("Error retrieving Bluetooth Debug data")
                        )
                    }
                }

                // On success, the message stored is the response's toString() text.
                override fun onSuccess(statInfoResponse: StatInfoResponse) {
                    viewModelScope.launch {
                        diagnosticLogRepository.saveDiagnosticLog(
                            DiagnosticLog(statInfoResponse.toString())
                        )
                    }
                }
            })
    }

    fun resetBluetoothValues() {
        connectionManager.commandCenter.sendStatCommand(
            StatCommadType.RESET,
            object : GTStatResponseListener {
                override fun onFailure() {
                    viewModelScope.launch {
                        diagnosticLogRepository.saveDiagnosticLog(
                            DiagnosticLog("NACK on resetting Bluetooth Debug data")
                        )
                    }
                }

                // On a successful reset, only fixed text is logged and the response's contents are
                // not recorded.
                override fun onSuccess(statInfoResponse: StatInfoResponse) {
                    viewModelScope.launch {
                        diagnosticLogRepository.saveDiagnosticLog(
                            DiagnosticLog("Successfully Reset Bluetooth Debug data")
                        )
                    }
                }
            })
    }

    fun sendLogs(): Job = viewModelScope.launch {
        // postValue hands the Uri to the event from the coroutine. The Uri is built from whatever
        // logs are stored at that moment.
        logsExportFile.postValue(diagnosticLogRepository.getDiagnosticLogsForExport())
    }
}
