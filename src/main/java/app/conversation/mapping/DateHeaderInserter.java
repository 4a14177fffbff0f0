package app.conversation.mapping;

import androidx.arch.core.util.Function;

import com.taldera.base.conversation.models.ConversationWithMessages;
import com.taldera.base.conversation.models.DateHeaderContent;
import com.taldera.base.conversation.models.Message;
import com.taldera.base.conversation.models.MessageStatus;
import com.taldera.base.conversation.models.UnknownContent;
import com.taldera.base.utilities.DateFormattingKt;

/**
 * This is a simple mapping utility used to iterate through a ConversationWithMessages list
 * of items and insert a DateHeaderContent item before the first item and whenever a new day
 * is reached in the list of items.
 */
public final class DateHeaderInserter<I, O> implements Function {
    public static final DateHeaderInserter instance = new DateHeaderInserter<>();

    /**
     * Edits the conversation's message list in place and returns the same object; null input
     * returns null. Example: [A day1, B day1, C day2] becomes [H1, A, B, H2, C].
     */
    @Override
    public Object apply(Object conversationWithMessages) {
        ConversationWithMessages messages = (ConversationWithMessages) conversationWithMessages;

        if (messages != null) {
            // size() is re-read on each pass because the list shrinks and grows inside the loop.
            for (int i = 0; i < messages.getMessages().size(); i++) {
                Message message = messages.getMessages().get(i);

                // The day check uses the item at i - 1, which by then is the previous kept
                // message, never a removed one.
                if (message.getContent() instanceof UnknownContent) {
                    // Remove it from the list
                    messages.getMessages().remove(message);
                    // Decrement the loop counter
                    i--;
                } else if (i == 0 || !DateFormattingKt.isSameDayAs(DateFormattingKt.toDate(
                        (long) message.getTimestamp()), DateFormattingKt.toDate((long) (messages.getMessages().get(
                        i - 1)).getTimestamp()))) {
                    // Insert the date header at the index of the conversation item we're looking at
                    // (the top item always gets one)
                    messages.getMessages().add(i, new Message(new DateHeaderContent((long) message.getTimestamp()), MessageStatus.NOT_SENT, false));
                    // Since we just added this item, increment the loop counter
                    // so we can bypass this item
                    i++;
                }
            }
        }

        return messages;
    }
}
