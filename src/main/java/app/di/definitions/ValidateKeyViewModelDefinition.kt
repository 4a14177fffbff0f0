package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel
import org.koin.core.definition.Definition

/**
 * [ValidateKeyViewModel]'s Koin definition
 */
val ValidateKeyViewModelDefinition: Definition<ValidateKeyViewModel> = {
    ValidateKeyViewModel(get<BroadcastKeyRepository>(), get(), get())
}
