/*
 * Starts the activity's firmware upgrade when invoked; the version must be non-null by then,
 * because !! throws otherwise.
 */
package app.startup

import com.taldera.base.BaseActivity
import com.taldera.base.firmware.viewmodel.FirmwareVersion

class StartFirmwareUpgradeAction(
    private val activity: BaseActivity,
    private val version: FirmwareVersion?
) : () -> Unit {
    override fun invoke() {
        activity.startUpgrade(version!!)
    }
}
