package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.broadcastKey.viewmodel.CreateKeyViewModel

import org.koin.core.definition.Definition

/**
 * View Model definition for key creation
 */
val CreateKeyViewModelFactory: Definition<CreateKeyViewModel> = {
    CreateKeyViewModel(get<BroadcastKeyRepository>(),
        get<UserRepository>(), get<BroadcastKeyParamsGenerator>())
}
