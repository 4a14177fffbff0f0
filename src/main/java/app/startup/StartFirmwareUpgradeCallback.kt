/*
 * A function object that, when invoked, starts the activity's firmware upgrade with the non-null
 * version given at construction.
 */
package app.startup

import com.taldera.base.BaseActivity
import com.taldera.base.firmware.viewmodel.FirmwareVersion

class StartFirmwareUpgradeCallback(
    private val activity: BaseActivity,
    private val version: FirmwareVersion
) : () -> Unit {
    override fun invoke() {
        activity.startUpgrade(version)
    }
}
