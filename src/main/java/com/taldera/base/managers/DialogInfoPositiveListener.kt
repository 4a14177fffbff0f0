package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Positive button of a dialog built from [DialogInfo]: runs its onPositive callback, if any.
 */
class DialogInfoPositiveListener(
    private val dialogInfo: DialogInfo,
    private val alertManager: AlertManager,
    private val shownInfo: DialogInfo
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        shownInfo.onPositive?.invoke()
    }
}
