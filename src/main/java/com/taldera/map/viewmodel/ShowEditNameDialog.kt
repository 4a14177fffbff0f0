/*
 * lengthLimit is a mutable var that defaults to null, so callers may omit it or change it later.
 */
package com.taldera.map.viewmodel

data class ShowEditNameDialog(val title: String, val body: String, var lengthLimit: Int? = null) : DetailSettingDialog()
