/*
 * DetailSettingDialog value whose title is an Int, unlike sibling dialogs that use String titles.
 */
package com.taldera.map.viewmodel

data class ShowEditColorDialog(val title: Int, val pickedColor: Int) : DetailSettingDialog()
