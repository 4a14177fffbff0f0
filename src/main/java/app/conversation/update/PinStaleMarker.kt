package app.conversation.update

import com.taldera.base.map.model.Pin

/** Marks the PLI conversations sent by the user of [pin], and that user's mesh node, as staled-out. */
class PinStaleMarker(
    private val context: StaleConversationContext,
    private val pin: Pin
) {
    suspend fun markStale() {
        // Every PLI conversation from this user is flagged and saved one at a time. An empty
        // result means nothing is written.
        val conversations = context.viewModel.conversationRepository.getConversationsByPliSender(pin.userGid)
        conversations?.forEach { conversationWithMessages ->
            conversationWithMessages.conversation.isStaledOut = true
            context.viewModel.conversationRepository.updateConversation(conversationWithMessages.conversation)
        }

        val node = context.viewModel.meshNodeRepository.getNodeByGid(pin.userGid)
        // A gid with no stored node is skipped quietly, so only the conversations end up marked.
        if (node != null) {
            node.isStaledOut = true
            context.viewModel.meshNodeRepository.updateNode(node)
        }
    }
}
