/*
 * Reacts to a choice in a frequency slot's options dialog by looking up the chosen option by its
 * list position.
 */
package app.onboarding.frequency.listeners

import android.content.DialogInterface
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.base.frequency.model.FrequencySlotOption
import com.taldera.onboarding.frequency.view.FrequencyListSettingsFragment

class FrequencySlotOptionListener(private val fragment: FrequencyListSettingsFragment, private val slotOptions: List<FrequencySlotOption>,
                                  private val slot: FrequencySlot) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // the option with ordinal 1 asks to delete the slot
        if (slotOptions[which].ordinal == 1) {
            // Only that option is handled and any other choice does nothing; a which value outside
            // slotOptions makes the list lookup throw.
            fragment.showDeleteSlotConfirmationDialog(slot)
        }
    }

}
