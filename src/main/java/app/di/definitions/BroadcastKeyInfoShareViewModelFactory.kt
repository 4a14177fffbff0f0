package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.MessageSender
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastKeyInfoShareViewModel

import org.koin.core.definition.Definition

/**
 * View Model definition for sharing broadcast key info
 */
val BroadcastKeyInfoShareViewModelFactory: Definition<BroadcastKeyInfoShareViewModel> = {
    BroadcastKeyInfoShareViewModel(get<BroadcastKeyRepository>(), get<UserRepository>(), get<MessageSender>())
}
