package app.conversation.update

import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.getPriority
import com.taldera.melmelor.conversation.viewmodel.IncomingMessagesViewModel
import java.util.Date

/**
 * Sets the read flag, modified date, title and priority of an incoming [conversation] and returns it.
 */
class IncomingConversationInitializer(private val model: IncomingMessagesViewModel) {
    suspend fun initialize(conversation: Conversation): Conversation {
        // An incoming conversation starts unread and stamped with the current time.
        conversation.markAsRead(false)
        conversation.modifiedDate = Date()

        // The title depends on both type and gid. The priority depends on the type alone.
        val title = model.conversationRepository.decideTitleForConversation(conversation.conversationType, conversation.conversationGid)
        conversation.title = title
        conversation.priority = conversation.conversationType.getPriority()

        // The same instance passed in is changed and returned.
        return conversation
    }
}
