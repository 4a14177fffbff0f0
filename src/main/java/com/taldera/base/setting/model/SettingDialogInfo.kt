/*
 * Mutable setting dialog description: title and message are required, button texts are optional,
 * and cancelAble is false by default. dialogType and settingType start as null, so isLegalDialog
 * fails until both are set.
 */
package com.taldera.base.setting.model

import com.taldera.base.managers.DialogType
import com.taldera.base.setting.DeviceSettingRepository

data class SettingDialogInfo(
    var dialogType: DialogType? = null,
    var settingType: DeviceSettingRepository.SettingType? = null,
    var title: String,
    var message: String,
    var cancelAble: Boolean = false,
    var positiveText: String? = null,
    var neutralText: String? = null,
    var negativeText: String? = null
)
