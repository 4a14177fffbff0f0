/*
 * Serves the conversation list to the UI as LiveData and keeps conversations up to date. The list
 * is built on first read from the repository's conversations, mapped through an
 * ActiveConversationMapper that is given a context wrapping this view model. Creation starts
 * default-conversation setup and sends stale-location reports to the mesh node repository.
 * Deletion removes a conversation locally and, for groups, also sends a delete command.
 */
package com.taldera.melmelor.conversation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.update.ActiveConversationMapper
import app.conversation.update.ConversationFilterContext
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.router.LocationStaleManager
import com.taldera.base.utilities.isOverOneDay
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConversationsViewModel(private val connectionManager: GTConnectionManager,
internal val conversationRepository: ConversationRepository,
internal val meshNodeRepository: MeshNodeRepository,
private val locationStaleManager: LocationStaleManager) : ViewModel() {

    /**
     * Held as a Lazy, so the repository query and mapping are set up only when conversations is
     * first read; the mapper reaches this view model through the filter context.
     */
    private val conversationsLazy = lazy {
        Transformations.map(conversationRepository.getConversations(), ActiveConversationMapper(ConversationFilterContext(this@ConversationsViewModel)))
    }

    val conversations: LiveData<List<ConversationWithMessages>> by conversationsLazy

    init {
        viewModelScope.launch {
            conversationRepository.initializeDefaultConversations()
        }

        locationStaleManager.addExpiredLocationCallback { pin ->
            GlobalScope.launch { 
                // Runs in GlobalScope, so marking the node stale is not cancelled when this view
                // model is cleared.
                meshNodeRepository.markLocationStale(pin)
            }
        }
    }

    // Leaves out conversations whose active user has been idle for over a day and deactivates them
    internal fun filterActiveConversations(conversations: List<ConversationWithMessages>): List<ConversationWithMessages> =
        conversations.filterNot { conversationWithMessages ->
            val expired = conversationWithMessages.conversation.lastActiveTime.isOverOneDay() &&
                    conversationWithMessages.conversation.isActiveUser()
            if (expired) {
                // Deactivation runs asynchronously in viewModelScope, and the conversation leaves
                // the returned list at once, whether or not deactivation has finished.
                viewModelScope.launch {
                    conversationRepository.deactivateConversation(conversationWithMessages.conversation)
                }
            }
            expired
        }

    fun deleteConversation(conversation: Conversation) = viewModelScope.launch {
        conversationRepository.deleteConversation(conversation)
        // Group conversations also get a delete command for their group id, sent only after the
        // repository delete call returns.
        if (conversation.isGroup()) {
            connectionManager.commandCenter.sendDeleteGidCommand(
                    conversation.conversationGid,
                    GTMessageType.GROUP,
                    null,
                    null)
        }
    }
}
