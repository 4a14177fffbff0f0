/*
 * Sends the chosen frequency through the outgoing messages view model, then dismisses the sheet.
 */
package app.conversation.callbacks

import android.app.Dialog
import com.taldera.base.frequency.model.ProFrequencySlot

class FrequencySelectedAction(
    val owner: FrequencyListSetup,
    val dialog: Dialog
) : (ProFrequencySlot) -> Unit {
    override fun invoke(frequency: ProFrequencySlot) {
        // The fragment is reached through FrequencyListSetup and its PendingSheetObserver.
        owner.owner.fragment.outgoingMessagesViewModel.sendFrequency(frequency)
        dialog.dismiss()
    }
}
