/*
 * Saves the frequency the same way as the exit action but with false as the last argument, first
 * incrementing the fragment's counting idling resource when one is set.
 */
package app.onboarding.frequency.listeners

import com.taldera.base.views.CustomEditText
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment

class SaveFrequencyWithIdlingAction(private val fragment: AddManualFrequencyFragment) : () -> Unit {

    override fun invoke() {
        val nameEditText = fragment.requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
        val name = nameEditText.text.toString()
        // The increment comes before the save call, and a null resource skips it while the save
        // still runs.
        fragment.countingIdlingResource?.increment()
        fragment.frequencyViewModel.saveFrequency(name, fragment.isNewSlot, fragment.isOnboaring, false)
    }
}
