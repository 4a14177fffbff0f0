/*
 * Holds choice labels and an index into them, typed as a DetailSettingDialog.
 */
package com.taldera.map.viewmodel

data class ShowEditGeoFenceDialog(val title: String, val singleChoiceItems: Array<String>, val index: Int) : DetailSettingDialog()
