/*
 * Callback that, when invoked, passes true for both arguments of the antenna alert ignore setting.
 */
package app.home.callbacks

import com.taldera.melmelor.HomeActivity

class AntennaAlertIgnoreAction(private val activity: HomeActivity) : () -> Unit{

    override fun invoke() {
        activity.deviceSettingViewModel.setAntennaAlertIgnoreSetting(true, true)
    }
}
