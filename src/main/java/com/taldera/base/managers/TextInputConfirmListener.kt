package com.taldera.base.managers

import android.content.DialogInterface
import android.view.View
import android.widget.EditText

/**
 * Done button of the text input dialog: hands the entered text to [onConfirm]. The dialog view is
 * the text field itself (layout dialog_text_input).
 */
class TextInputConfirmListener(
    private val onConfirm: (String) -> Unit,
    private val dialogView: View
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        onConfirm((dialogView as EditText).text.toString())
    }
}
