/*
 * Handles only ShowCallSignChangeDialog commands, and only while the fragment has an activity. It
 * opens an alert holding one text field that is prefilled with the current call sign. Pressing OK
 * sends the edited text to userViewModel.onCallSignChanged.
 */
package app.melmelor.settings.listeners

import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import com.taldera.base.managers.AlertManager
import com.taldera.base.user.DialogCommand
import com.taldera.base.user.ShowCallSignChangeDialog
import com.taldera.base.utilities.EmojiExcludeFilter
import com.taldera.map.R
import com.taldera.melmelor.settings.view.ProfileFragment

class CallSignDialogObserver(
    private val fragment: ProfileFragment
) : Observer<DialogCommand> {

    override fun onChanged(command: DialogCommand?) {
        if (command is ShowCallSignChangeDialog) {
            fragment.activity?.let { activity ->
                val manager = AlertManager(activity)
                val builder = manager.buildGenericAlertDialog(command.dialogInfo)
                // Declared before the button handler so that the handler can read the field
                // created below. It is assigned before show(), so a click always sees it.
                var editText: EditText? = null

                builder.setPositiveButton(R.string.alert_ok) { _, _ ->
                    val callSign = editText?.text.toString()
                    fragment.userViewModel.onCallSignChanged(callSign)
                }

                editText = EditText(activity).apply {
                    setText(command.callSign)
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    // Puts the cursor after the prefilled call sign.
                    setSelection(command.callSign.length)
                    // Blocks emoji and limits edits to 10 characters. setText ran before these
                    // filters were set, so a longer prefilled value stays as it is.
                    filters = arrayOf(
                        EmojiExcludeFilter(),
                        InputFilter.LengthFilter(10)
                    )
                }

                builder.setView(editText)
                builder.show()
            }
        }
    }
}
