/*
 * Removes one conversation through the view model's repository, using the conversation and view
 * model fixed at construction.
 */
package app.conversation.update

import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.melmelor.conversation.viewmodel.ConversationsViewModel

/** Deletes a [ConversationWithMessages] from the repository. */
class ConversationDeleter(
    private val messages: ConversationWithMessages,
    private val model: ConversationsViewModel
) {
    /**
     * Suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun delete() {
        model.conversationRepository.deleteConversation(messages.conversation)
    }
}
