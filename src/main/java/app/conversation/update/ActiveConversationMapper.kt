package app.conversation.update

import androidx.arch.core.util.Function
import androidx.lifecycle.viewModelScope
import com.taldera.base.conversation.models.ConversationWithMessages
import kotlinx.coroutines.launch

/**
 * Maps over the active conversations: each conversation whose user is still active and that has
 * messages gets its active status updated and persisted, then is passed downstream.
 */
class ActiveConversationMapper(
    private val context: ConversationFilterContext
) : Function<List<ConversationWithMessages>, List<ConversationWithMessages>> {

    override fun apply(input: List<ConversationWithMessages>): List<ConversationWithMessages> {
        val viewModel = context.viewModel
        return viewModel.filterActiveConversations(input).map {
            // Conversations with an inactive user or no messages pass through unchanged and
            // unsaved.
            if (it.conversation.isActiveUser() && it.messages.isNotEmpty()) {
                it.conversation.updateActiveStatus()
                // The write runs in a launched coroutine, so apply returns before the update is
                // persisted and never blocks the caller.
                viewModel.viewModelScope.launch {
                    viewModel.conversationRepository.updateConversation(it.conversation)
                }
            }
            it
        }
    }

}
