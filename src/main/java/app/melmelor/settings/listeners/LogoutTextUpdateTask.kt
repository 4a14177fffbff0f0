/*
 * Sets the logout row's label from the fetched user. A user with an organization gets the log-out
 * text. Any other case gets the clear-device text, including when no user is returned.
 */
package app.melmelor.settings.listeners

import android.widget.TextView
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.view.SettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutTextUpdateTask(
    private val fragment: SettingFragment
) {

    suspend operator fun invoke() {
        val currentUser = fragment.userViewModel.fetchCurrentUser()
        // Views must only be changed on the main thread, so the label is set inside
        // Dispatchers.Main, whatever thread the fetch ran on.
        withContext(Dispatchers.Main) {
            fragment.requireView().findViewById<TextView>(R.id.logoutTextView)
                .setText(if (currentUser != null && currentUser.hasOrganization()) com.taldera.map.R.string.settings_log_out else com.taldera.map.R.string.settings_clear_device)
        }
    }
}
