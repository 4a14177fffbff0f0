/*
 * Watches frequency slot lists and opens a bottom sheet to pick one. A sheet opens only while the
 * fragment is selecting a frequency and the list has items.
 */
package app.conversation.callbacks

import androidx.lifecycle.Observer
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.melmelor.conversation.view.fragment.BottomItemListSheet
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

class PendingSheetObserver(val fragment: ConversationFragment) : Observer<List<ProFrequencySlot>> {
    override fun onChanged(items: List<ProFrequencySlot>) {
        if (items.isNotEmpty() && fragment.isSelectingFrequency) {
            val sheet = BottomItemListSheet(
                onPrepareList = FrequencyListSetup(this, items),
                onDismiss = ClearPendingSheetFlag(this)
            )
            // Dismissing this sheet clears isSelectingFrequency, so further updates open nothing
            // until the flag is set again.
            sheet.showOnce(fragment.childFragmentManager, "BottomItemListSheet")
        }
    }
}
