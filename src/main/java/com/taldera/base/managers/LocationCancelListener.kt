package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Cancel button of the location permissions alert: closes the dialog.
 */
object LocationCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
