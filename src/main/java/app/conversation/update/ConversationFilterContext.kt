package app.conversation.update

import com.taldera.melmelor.conversation.viewmodel.ConversationsViewModel

/** Gives [ActiveConversationMapper] the view model whose conversations it filters and saves. */
class ConversationFilterContext(val viewModel: ConversationsViewModel)
