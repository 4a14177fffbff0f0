/*
 * Handles a click by asking the conversation fragment's local NavController to navigate up, which
 * returns to the previous destination in that controller's back stack.
 */
package app.conversation.callbacks;

import android.view.View;

import com.taldera.base.conversation.models.ConversationWithMessages;
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment;

public final class NavigateUpListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public NavigateUpListener(ConversationFragment fragment, ConversationWithMessages conversation) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.getLocalNavController().navigateUp();
    }
}
