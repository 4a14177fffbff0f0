/*
 * Dialog command carrying a call sign together with the dialog's display info.
 */
package com.taldera.base.user

import com.taldera.base.managers.DialogInfo

data class ShowCallSignChangeDialog(val callSign: String, val dialogInfo: DialogInfo): DialogCommand()
