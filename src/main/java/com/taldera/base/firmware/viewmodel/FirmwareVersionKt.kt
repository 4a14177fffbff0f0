@file:JvmName("FirmwareVersionKt")

package com.taldera.base.firmware.viewmodel

/**
 * Title describing the kind of update a [FirmwareVersion] represents; always an upgrade.
 */
val FirmwareVersion.updateTypeTitle: String
    get() = "upgrade"
