package app.conversation.update

import com.taldera.melmelor.conversation.viewmodel.ConversationsViewModel

/** Gives [PinStaleMarker] the view model whose repositories hold the conversations and nodes. */
class StaleConversationContext(val viewModel: ConversationsViewModel)
