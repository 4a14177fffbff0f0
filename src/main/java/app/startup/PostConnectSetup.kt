/*
 * Sends offline settings to the device first. If fetching the current user returns non-null, it
 * sends that user's gid and sets group gids. It sets the frequency only once onboarding is
 * finished.
 */
package app.startup

import com.taldera.base.BaseActivity

class PostConnectSetup(
    private val activity: BaseActivity
) {
    suspend fun run() {
        activity.deviceSettingViewModel.sendOfflineSettingsToDevice()
        activity.userViewModel.fetchCurrentUser()?.also { user ->
            activity.connectionViewModel.sendGidCommand(user.gid)
            activity.connectionViewModel.setGroupGids()
        }
        if (activity.userViewModel.didFinishOnboarding()) {
            activity.frequencyViewModel.setFrequency(false)
        }
    }
}
