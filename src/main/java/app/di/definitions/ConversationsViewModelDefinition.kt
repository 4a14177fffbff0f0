package app.di.definitions

import com.taldera.melmelor.conversation.viewmodel.ConversationsViewModel
import org.koin.core.definition.Definition

/**
 * [ConversationsViewModel]'s Koin definition
 */
val ConversationsViewModelDefinition: Definition<ConversationsViewModel> = {
    ConversationsViewModel(get(), get(), get(), get())
}
