/*
 * Maps each settings row click, by action code 0 to 14, onto one response of the settings
 * fragment. Action 0 logs out, and action 4 reports an issue through the view model. Every other
 * code navigates: most use actions defined from the settings destination, while 1, 10, 11 and 12
 * go straight to destination ids.
 */
package unnamed

import android.view.View
import com.taldera.map.ui.MapRouter
import com.taldera.map.ui.MapStartDestination
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.view.SettingFragment

class SettingClickListener(val action: Int,
                           val fragment: SettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes outside 0 to 14 throw, so each code must match the value the fragment used when
        // building the listener.
        when (action) {
            0 -> {
                fragment.logOut()

            }
            1 -> {
                fragment.navController.navigate(R.id.chatSettingFragment)

            }
            2 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_notificationFragment)

            }
            3 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_privacyFragment)
            }
            4 -> {
                fragment.settingViewModel.onReportIssue()

            }
            5 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_termsOfServiceFragment)
            }
            6 -> {
                // Action 6 leaves this module's graph for the map graph, using the map R class. It
                // passes arguments built by MapRouter so the map graph starts at its settings
                // screen.
                fragment.navController.navigate(com.taldera.map.R.id.map_graph,
                        MapRouter.setDestinationWithArgs(startDestination = MapStartDestination.MAP_SETTINGS))

            }
            7 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_profileFragment)

            }
            8 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_emergencySettingsFragment)

            }
            9 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_firmwareUpdateFragment)

            }
            10 -> {
                fragment.navController.navigate(R.id.rssiGraphFragment)

            }
            11 -> {
                fragment.navController.navigate(R.id.diagnosticLogFragment)

            }
            12 -> {
                fragment.navController.navigate(R.id.locationHistoryFragment)

            }
            13 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_deviceSettingFragment)

            }
            14 -> {
                fragment.navController.navigate(R.id.action_settingFragment_to_aboutFragment)
            }
            else -> throw NullPointerException()
        }
    }

}
