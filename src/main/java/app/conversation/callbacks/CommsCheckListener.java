/*
 * Forwards a click on its view to the fragment's location-updates view model, which sends a comms
 * check; each click issues one request, and nothing here limits repeated clicks.
 */
package app.conversation.callbacks;

import android.view.View;

import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment;

public final class CommsCheckListener implements View.OnClickListener {
    public final ConversationListFragment fragment;

    public CommsCheckListener(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.getLocationUpdatesViewModel().sendCommsCheck();
    }
}
