package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Neutral button of a dialog built from [DialogInfo]: runs its onNeutral callback, if any.
 */
class DialogInfoNeutralListener(
    private val dialogInfo: DialogInfo,
    private val alertManager: AlertManager,
    private val shownInfo: DialogInfo
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        shownInfo.onNeutral?.invoke()
    }
}
