/*
 * Fills the frequency bottom sheet's list with a vertical layout and an adapter loaded with the
 * observed slots. Picking a slot sends it and closes this sheet.
 */
package app.conversation.callbacks

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.melmelor.conversation.view.adapter.FrequencyDialogAdapter

class FrequencyListSetup(
    val owner: PendingSheetObserver,
    val items: List<ProFrequencySlot>
) : (Dialog, RecyclerView) -> Unit {
    override fun invoke(dialog: Dialog, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(owner.fragment.activity)
        // The dialog is bound into the selection action so that action can dismiss the same sheet
        // after sending.
        val adapter = FrequencyDialogAdapter(FrequencySelectedAction(this, dialog))
        adapter.updateFrequencies(items)
        recyclerView.adapter = adapter
    }
}
