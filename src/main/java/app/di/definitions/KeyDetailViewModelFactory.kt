package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.broadcastKey.viewmodel.KeyDetailViewModel

import org.koin.core.definition.Definition

/**
 * View Model definition for key details
 */
val KeyDetailViewModelFactory: Definition<KeyDetailViewModel> = {
    KeyDetailViewModel(get<BroadcastKeyRepository>(), get<BroadcastKeyParamsGenerator>(), get<UserRepository>())
}
