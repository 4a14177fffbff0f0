/*
 * Deferred action bound to one frequency slot; invoking it asks the settings fragment's view model
 * to delete that slot.
 */
package app.onboarding.frequency.listeners

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.onboarding.frequency.view.FrequencyListSettingsFragment

class DeleteFrequencySlotAction(private val fragment: FrequencyListSettingsFragment, private val slot: FrequencySlot) : () -> Unit {

    override fun invoke() {
        fragment.frequencyViewModel.deleteFrequencySlot(slot)
    }
}
