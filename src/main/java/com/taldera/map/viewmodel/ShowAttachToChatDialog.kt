/*
 * Immutable value that pairs a title with a list of AttachToChatItem entries, typed as a
 * DetailSettingDialog.
 */
package com.taldera.map.viewmodel

import com.taldera.map.models.AttachToChatItem

data class ShowAttachToChatDialog(val title: String, val attachToChatList: List<AttachToChatItem>) : DetailSettingDialog()
