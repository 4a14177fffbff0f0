/*
 * Saves the frequency under the typed name, passing the fragment's new-slot and onboarding flags
 * along with true as the last argument.
 */
package app.onboarding.frequency.listeners

import com.taldera.base.views.CustomEditText
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment

class SaveFrequencyAndExitAction(private val fragment: AddManualFrequencyFragment) : () -> Unit {

    override fun invoke() {
        val nameEditText = fragment.requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
        val name = nameEditText.text.toString()
        // The idling variant makes the same call with false as the final argument.
        fragment.frequencyViewModel.saveFrequency(name, fragment.isNewSlot, fragment.isOnboaring, true)
    }
}
