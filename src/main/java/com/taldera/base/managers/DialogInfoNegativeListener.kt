package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Negative button of a dialog built from [DialogInfo]: runs its onNegative callback, if any.
 */
class DialogInfoNegativeListener(
    private val dialogInfo: DialogInfo,
    private val alertManager: AlertManager,
    private val shownInfo: DialogInfo
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        shownInfo.onNegative?.invoke()
    }
}
