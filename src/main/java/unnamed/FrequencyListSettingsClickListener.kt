/*
 * Handles the two buttons of the frequency list settings screen by action code. Action 0 toggles
 * the view model's select mode, and action 1 applies the slot the adapter has marked as newly
 * selected.
 */
package unnamed

import android.view.View
import android.widget.Button
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.FrequencyListSettingsFragment

class FrequencyListSettingsClickListener(val action: Int,
                                         val fragment: FrequencyListSettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The current select mode is read but its value is not used
                fragment.frequencyViewModel.frequencySelectMode
                // selectMode is true when the pick-mode button currently shows the
                // change-selected-frequency label, so the button's own text is what gets passed to
                // toggleSelectMode.
                val selectMode = fragment.requireView().findViewById<Button>(R.id.frequencyPickModeButton).text == fragment.getString(R.string.button_change_selected_frequency)
                fragment.frequencyViewModel.toggleSelectMode(selectMode)
            }
            1 -> {
                // With no newly selected slot, the click does nothing.
                fragment.frequencySlotAdapter.newSelectedFrequencySlot.let { slot ->
                    if (slot != null) {
                        fragment.setFrequencySlot(slot)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

}
