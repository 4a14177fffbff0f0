/*
 * A callback with no arguments that calls the settings fragment's clearDataAndLogOut.
 */
package app.melmelor.settings.listeners

import com.taldera.melmelor.settings.view.SettingFragment

class ClearDataLogoutAction(
    private val fragment: SettingFragment
) : () -> Unit {

    override fun invoke() = fragment.clearDataAndLogOut()
}
