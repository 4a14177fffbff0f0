package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastEncryptionSettingViewModel

import org.koin.core.definition.Definition

/**
 * Broadcast Encryption Setting View Model definition
 */
val BroadcastEncryptionSettingViewModelFactory: Definition<BroadcastEncryptionSettingViewModel> = {
    BroadcastEncryptionSettingViewModel(get<BroadcastKeyRepository>())
}
