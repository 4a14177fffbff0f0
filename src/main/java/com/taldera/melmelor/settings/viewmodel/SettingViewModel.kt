/*
 * Builds the content of a report-issue e-mail with the exported diagnostic logs attached.
 * onReportIssue turns the progress flag on, then in viewModelScope waits for the log export and
 * the four text values. It turns the flag off and posts the assembled ReportIssueEmailContent
 * through sendLogViaEmailEvent. Observers read both streams only through the read-only LiveData
 * properties.
 */
package com.taldera.melmelor.settings.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.melmelor.settings.data.SettingRepository
import kotlinx.coroutines.launch

class SettingViewModel(
    private val diagnosticLogRepository: DiagnosticLogRepository,
    private val settingRepository: SettingRepository
) : ViewModel() {

    /**
     * Starts as false, so observers see no progress until a report begins.
     */
    private val showProgressState = MutableLiveData(false)

    private val sendLogViaEmailEvent = SingleLiveEvent<ReportIssueEmailContent>()

    /**
     * Exposed as LiveData so that only this class can change the value.
     */
    val showProgressCommandLiveData: LiveData<Boolean> = showProgressState

    val sendLogViaEmailCommandLiveData: LiveData<ReportIssueEmailContent> =
        sendLogViaEmailEvent

    /**
     * Exports the diagnostic logs and publishes the content of the report issue e-mail
     */
    fun onReportIssue() {
        // postValue means callers do not need to be on the main thread.
        showProgressState.postValue(true)

        // The coroutine is cancelled when the ViewModel is cleared; if that happens mid-export,
        // neither the closing flag nor the event is posted.
        viewModelScope.launch {
            val attachmentUri = diagnosticLogRepository.getDiagnosticLogsForExport()

            val title = settingRepository.getReportIssueTitle()
            val subject = settingRepository.getReportIssueSubject()
            val message = settingRepository.getReportIssueMessage()
            val receiverEmail = settingRepository.getReportIssueReceiverEmail()

            // Reached only after all five calls return; an exception from any of them ends the
            // coroutine before this line.
            showProgressState.postValue(false)

            sendLogViaEmailEvent.postValue(
                ReportIssueEmailContent(
                    title,
                    subject,
                    message,
                    receiverEmail,
                    attachmentUri
                )
            )
        }
    }

    /**
     * The fields are filled by position at the call above, so reordering these String parameters
     * would swap values without a compile error.
     */
    data class ReportIssueEmailContent(
        val title: String,
        val subject: String,
        val message: String,
        val receiverEmail: String,
        val attachmentUri: Uri
    )
}
