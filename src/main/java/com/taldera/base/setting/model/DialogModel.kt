/*
 * A SettingDialogInfo counts as legal only when dialogType and settingType are both non-null.
 */
package com.taldera.base.setting.model

fun SettingDialogInfo.isLegalDialog(): Boolean {
    return dialogType != null && settingType != null
}
