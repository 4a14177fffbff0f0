/*
 * Runs the long-press action picked for one message, chosen by the option's enum ordinal. The
 * actions are: chat with the sender, open the sender's details, copy the text, delete the message,
 * or send it.
 */
package app.conversation.callbacks

import android.widget.Toast
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.LongClickOption
import com.taldera.base.conversation.models.Message
import com.taldera.base.utilities.copyToClipboard
import com.taldera.map.R
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

class MessageLongClickHandler(
    val fragment: ConversationFragment,
    val options: List<LongClickOption>,
    val message: Message
) : (Int) -> Unit {
    /**
     * options[position] needs a position inside the list. Ordinals outside 0 to 4 do nothing, and
     * reordering LongClickOption silently changes which action each option runs.
     */
    override fun invoke(position: Int) {
        // Dispatches on the selected option's declaration order in LongClickOption
        when (options[position].ordinal) {
            0 -> fragment.startConversationWith(message.senderGid)
            1 -> fragment.openContactDetails(message.senderGid)
            // Each step checks activity separately, so when the fragment has no activity neither
            // the copy nor the toast happens.
            2 -> {
                fragment.activity?.let { copyToClipboard(it, message.content.displayMessage) }
                fragment.activity?.let {
                    with(fragment) {
                        it.showToast(
                            it.getString(R.string.long_press_dialog_copy_text_message),
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            }
            3 -> fragment.outgoingMessagesViewModel.deleteMessage(message)
            4 -> fragment.outgoingMessagesViewModel.sendMessage(
                message
            )
        }
    }
}
