/*
 * Applies the selected frequency slot, or asks the user to pick one first.
 */
package app.onboarding.frequency.listeners;

import android.view.View;

import com.taldera.onboarding.frequency.view.FrequencySlotListFragment;

public final class SetFrequencySlotListener implements View.OnClickListener {
    public final FrequencySlotListFragment fragment;

    public SetFrequencySlotListener(FrequencySlotListFragment frequencySlotListFragment) {
        this.fragment = frequencySlotListFragment;
    }

    @Override
    public final void onClick(View view) {
        // With no slot selected, only the prompt is shown and nothing is sent. Otherwise the
        // progress dialog is opened before setFrequency runs, so it is already showing when the
        // request starts.
        if (this.fragment.getFrequencyViewModel().getSelectedFrequencySlot() != null) {
            this.fragment.showSettingFrequencyProgressDialog();
            this.fragment.getFrequencyViewModel().setFrequency(true, this.fragment.getFrequencyViewModel().getSelectedFrequencySlot());
        } else {
            this.fragment.showSelectFrequencySlotMessage();
        }
    }
}
