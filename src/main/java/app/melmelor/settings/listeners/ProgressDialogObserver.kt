/*
 * Shows the settings fragment's indefinite progress dialog, untitled and with the please-wait
 * message, when true is observed, and dismisses it otherwise.
 */
package app.melmelor.settings.listeners

import androidx.lifecycle.Observer
import com.taldera.map.R
import com.taldera.melmelor.settings.view.SettingFragment

/**
 * Class for updating when to show or hide UI progress dialog for settings.
 */
class ProgressDialogObserver(private val fragment: SettingFragment) : Observer<Boolean> {
    override fun onChanged(isShowDialog: Boolean?) {
        // Comparing with true lets a null emission fall through to dismissal.
        if (isShowDialog == true) {
            fragment.alertManager.showIndefiniteProgressDialog(
                null,
                fragment.resources.getString(R.string.please_wait_message),
                true
            )
        } else {
            fragment.alertManager.dismissIndefiniteProgressDialog()
        }
    }
}
