package app.conversation.mapping

import com.taldera.base.conversation.data.ConversationLaunchMode
import com.taldera.base.conversation.data.MapObjectMode
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.Conversation

/**
 * Sends the launch mode's map object to the conversation when the conversation was launched in map object mode.
 */
class SendMapObjectAction(
    private val viewModel: OutgoingMessagesViewModel,
    private val launchMode: ConversationLaunchMode,
    private val conversation: Conversation
) {
    /**
     * For any launch mode other than MapObjectMode the cast gives null, so nothing is sent and no
     * conversation state is posted.
     */
    fun send() {
        (launchMode as? MapObjectMode)?.let { mapObjectMode ->
            viewModel.sendMapObjectMessage(mapObjectMode.mapObject, conversation)
        }
    }
}
