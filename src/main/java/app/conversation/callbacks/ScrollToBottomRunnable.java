/*
 * Runs as a Runnable that smoothly scrolls the conversation's message list to its newest entry,
 * reaching the fragment's views and adapter through the scroll handler.
 */
package app.conversation.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.taldera.base.conversation.models.ConversationWithMessages;
import com.taldera.melmelor.R;
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment.MessageScrollHandler;

public final class ScrollToBottomRunnable implements Runnable {
    public final ConversationWithMessages messages;
    public final MessageScrollHandler scroller;

    public ScrollToBottomRunnable(ConversationWithMessages conversationWithMessages, MessageScrollHandler messageScroller) {
        this.messages = conversationWithMessages;
        this.scroller = messageScroller;
    }

    @Override
    public final void run() {
        // An empty conversation is skipped, since there is no last position to scroll to.
        if (!messages.getMessages().isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) scroller.fragment._$_findCachedViewById(R.id.messagesRecyclerView);
            // The target is the adapter's last index: with 12 items the list scrolls to position
            // 11.
            recyclerView.smoothScrollToPosition(scroller.fragment.getConversationAdapter().getItemCount() - 1);
        }
    }
}
