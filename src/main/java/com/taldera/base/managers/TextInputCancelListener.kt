package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Cancel button of the text input dialog: closes it without a result.
 */
object TextInputCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
