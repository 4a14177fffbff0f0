package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.conversation.viewmodel.GroupCreationViewModel

import org.koin.core.definition.Definition

/**
 * View Model definition for group creation
 */
val GroupCreationViewModelFactory: Definition<GroupCreationViewModel> = {
    GroupCreationViewModel(get<ConversationRepository>(), get<MeshNodeRepository>(), get<UserRepository>(),
        get<CryptoRepository>(), get<MessageSender>(), get<GTConnectionManager>())
}
