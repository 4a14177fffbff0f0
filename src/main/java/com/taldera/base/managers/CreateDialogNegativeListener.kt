package com.taldera.base.managers

import android.content.DialogInterface

/**
 * Negative button of a generic alert dialog: runs onNegative, if given. It is built with every
 * argument of the dialog.
 */
class CreateDialogNegativeListener(
    private val title: String?,
    private val message: String?,
    private val cancelAble: Boolean,
    private val positiveText: String?,
    private val onPositive: (() -> Unit)?,
    private val dialogType: DialogType,
    private val negativeText: String?,
    private val onNegative: (() -> Unit)?,
    private val neutralText: String?,
    private val onNeutral: (() -> Unit)?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        onNegative?.invoke()
    }
}
