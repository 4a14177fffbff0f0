/*
 * Handles notification settings clicks by action code. Actions 0, 1 and 2 record whether the
 * sending, receiving or geofence sound is being changed, then open the sound picker dialog. Action
 * 3 opens the system notification settings page for this app.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.taldera.melmelor.settings.view.NotificationFragment
import com.taldera.melmelor.settings.viewmodel.NotificationSoundViewModel

class NotificationClickListener(val action: Int,
                                val fragment: NotificationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.soundToModify = NotificationSoundViewModel.SelectedSound.SENDING
                fragment.showTalderaSoundsDialog()

            }
            1 -> {
                fragment.soundToModify = NotificationSoundViewModel.SelectedSound.RECEIVING
                fragment.showTalderaSoundsDialog()
            }
            2 -> {
                fragment.soundToModify = NotificationSoundViewModel.SelectedSound.GEOFENCE
                fragment.showTalderaSoundsDialog()
            }
            3 -> {
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                // The app's package name goes in EXTRA_APP_PACKAGE so the settings page opens for
                // this app, and the activity must be attached for the non-null assertion to pass.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.activity!!.packageName)
                fragment.startActivity(intent)
            }
            else -> throw NullPointerException()
        }
    }

}
