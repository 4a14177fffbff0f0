/*
 * Handles confirmation of the add-control-channel dialog by reading the MHz text, marking the
 * fragment's channels as changed and passing the raw text to the view model. When the fragment
 * holds a slot, the text is also parsed and added to that slot as a control channel, and the list
 * is re-sorted and shown.
 */
package app.onboarding.frequency.listeners

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.base.frequency.model.ADDFREQUENCYSTATE
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment

class AddControlChannelClickListener(private val fragment: AddManualFrequencyFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val dialogView = (dialog as AlertDialog).findViewById<EditText>(R.id.mhzEditText)
        val stringValue = dialogView.text.toString()
        fragment.hasChannelsChanged = true
        fragment.frequencyViewModel.onControlChannelSaved(stringValue)
        // Without a slot, only the view model is told about the value.
        if (fragment.frequencySlot != null) {
            try {
                val frequencyValue = stringValue.toDouble()
                // True marks the new channel as control; the data-channel listener passes false.
                fragment.frequencySlot!!.slot.addNewChannel(GTFrequencyChannel(frequencyValue, true))
                fragment.frequencyViewModel.sortAndShowFrequencyChannels()
            } catch (e: Exception) {
                fragment.frequencyViewModel.addFrequencystate.postValue(ADDFREQUENCYSTATE.INVALID_FREQUENCY)
            }
        }
    }
}
