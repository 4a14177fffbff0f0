/*
 * Deferred action that tells the settings fragment's view model to delete the custom frequencies
 * when invoked.
 */
package app.onboarding.frequency.listeners

import com.taldera.onboarding.frequency.view.FrequencyListSettingsFragment

class DeleteCustomFrequenciesAction(private val fragment: FrequencyListSettingsFragment) : () -> Unit {

    override fun invoke() {
        fragment.frequencyViewModel.deleteCustomFrequencies()
    }
}
