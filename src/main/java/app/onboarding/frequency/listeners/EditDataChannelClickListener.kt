/*
 * Confirms an edit to the data channel at the captured index, marking the channels as changed and
 * sending index and typed MHz text to the view model.
 */
package app.onboarding.frequency.listeners

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment

class EditDataChannelClickListener(private val fragment: AddManualFrequencyFragment, private val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val dialogView = (dialog as AlertDialog).findViewById<EditText>(R.id.mhzEditText)
        val stringValue = dialogView.text.toString()
        fragment.hasChannelsChanged = true
        // The text goes over unparsed; there is no local number check or error state here.
        fragment.frequencyViewModel.onDataChannelEdited(index, stringValue)
    }
}
