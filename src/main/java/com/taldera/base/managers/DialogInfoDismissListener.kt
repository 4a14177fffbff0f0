package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Runs the [DialogInfo]'s dismiss callback, if any, however the dialog closes.
 */
class DialogInfoDismissListener(
    private val dialogInfo: DialogInfo,
    private val alertManager: AlertManager,
    private val shownInfo: DialogInfo
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        shownInfo.onDismissListener?.invoke()
    }
}
