/*
 * Reads the slot name from the fragment's view and asks the view model to handle saving it,
 * passing false as the flag.
 */
package app.onboarding.frequency.listeners

import com.taldera.base.views.CustomEditText
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment

class HandleSaveFrequencySlotAction(private val fragment: AddManualFrequencyFragment) : () -> Unit {

    override fun invoke() {
        // requireView throws when the fragment has no view, so this must run while the view
        // exists.
        val nameEditText = fragment.requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
        fragment.frequencyViewModel.handleSaveFrequencySlot(nameEditText.text.toString(), false)
    }
}
