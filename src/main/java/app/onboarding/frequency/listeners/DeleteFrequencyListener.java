/*
 * Confirms deletion of one frequency channel, the one captured when the listener was built, from
 * the manual frequency screen.
 */
package app.onboarding.frequency.listeners;

import android.content.DialogInterface;

import com.taldera.android.sdk.frequency.GTFrequencyChannel;
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment;

public final class DeleteFrequencyListener implements DialogInterface.OnClickListener {
    public final AddManualFrequencyFragment fragment;
    public final GTFrequencyChannel channel;

    public DeleteFrequencyListener(AddManualFrequencyFragment addManualFrequencyFragment, GTFrequencyChannel frequencyChannel) {
        this.fragment = addManualFrequencyFragment;
        this.channel = frequencyChannel;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        d.cancel();
        // Raising hasChannelsChanged records on the fragment that its channel list was edited, in
        // addition to the delete request sent to the view model.
        this.fragment.hasChannelsChanged = true;
        this.fragment.getFrequencyViewModel().deleteFrequency(this.channel);
    }
}
