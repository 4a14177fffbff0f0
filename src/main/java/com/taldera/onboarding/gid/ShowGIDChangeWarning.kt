/*
 * Dialog command that onGIDChangeClicked posts to show its warning.
 */
package com.taldera.onboarding.gid

import com.taldera.base.managers.DialogCommand
import com.taldera.base.managers.DialogInfo

data class ShowGIDChangeWarning(val dialogInfo: DialogInfo) : DialogCommand()
