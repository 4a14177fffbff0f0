/*
 * Value carrying a title and a body text, typed as a DetailSettingDialog.
 */
package com.taldera.map.viewmodel

data class ShowDeleteDialog(val title: String, val body: String) : DetailSettingDialog()
