/*
 * Declares a single entry point for starting an upgrade to a given FirmwareVersion.
 */
package com.taldera.base.firmware

import com.taldera.base.firmware.viewmodel.FirmwareVersion

interface FirmwareUpgradeStarter {
    fun startUpgrade(firmwareVersion: FirmwareVersion)
}
