/*
 * Turns each ReportIssueEmailContent it observes into an email send intent and launches it through
 * a chooser from the settings fragment. When no app can handle the intent, it shows a toast
 * instead.
 */
package app.melmelor.settings.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.Observer
import com.taldera.base.extensions.showLongToast
import com.taldera.map.R
import com.taldera.melmelor.settings.view.SettingFragment
import com.taldera.melmelor.settings.viewmodel.SettingViewModel

/**
 * Class for updating UI based on the returned ReportIssueEmailContent object.
 */
class ReportIssueObserver(private val fragment: SettingFragment) :
    Observer<SettingViewModel.ReportIssueEmailContent> {
    override fun onChanged(reportIssueEmailContent: SettingViewModel.ReportIssueEmailContent?) {
        reportIssueEmailContent!!.let {
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 MIME type narrows the chooser to email-capable apps.
            emailIntent.type = "message/rfc822"
            // EXTRA_EMAIL expects a String array, so the single receiver is wrapped in one.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it.receiverEmail))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, it.subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, it.message)
            emailIntent.putExtra(Intent.EXTRA_STREAM, it.attachmentUri)
            try {
                // The activity is started for a result under the fragment's requestCode, so the
                // fragment's result handling must check for that same code.
                fragment.startActivityForResult(
                    Intent.createChooser(
                        emailIntent,
                        it.title
                    ), fragment.requestCode
                )
            } catch (e: ActivityNotFoundException) {
                fragment.context?.showLongToast(fragment.getString(R.string.no_email_clients))
            }
        }
    }
}
