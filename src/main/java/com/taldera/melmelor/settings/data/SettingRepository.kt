/*
 * Supplies the strings for a report-issue email, namely the recipient, subject, message and title.
 * Each getter reads its string resource from the given Context on every call.
 */
package com.taldera.melmelor.settings.data

import android.content.Context
import com.taldera.melmelor.R

class SettingRepository(private val context: Context) {
    fun getReportIssueReceiverEmail(): String = context.getString(R.string.support_email_address)
    fun getReportIssueSubject(): String = context.getString(R.string.report_pairing_issue_email_subject)
    fun getReportIssueMessage(): String = context.getString(R.string.report_pairing_issue_email_message)
    fun getReportIssueTitle(): String = context.getString(R.string.send_email)
}
