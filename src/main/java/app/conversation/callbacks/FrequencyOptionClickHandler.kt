/*
 * Maps a tapped dialog row to viewing or setting one frequency slot by comparing the row's label
 * text with the two action labels.
 */
package app.conversation.callbacks

import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

class FrequencyOptionClickHandler(
    val fragment: ConversationFragment,
    val labels: Array<String>,
    val viewLabel: String,
    val slot: ProFrequencySlot,
    val setLabel: String
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // If viewLabel equals setLabel, only view runs; a label that matches neither does nothing.
        when (labels[position]) {
            viewLabel -> fragment.viewFrequency(slot)
            setLabel -> fragment.setFrequency(slot)
        }
    }
}
