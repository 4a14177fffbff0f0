package com.taldera.base.di

import com.taldera.android.sdk.sample.DeviceSettings
import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.conversation.MessageFactory
import com.taldera.base.conversation.MessageReceiver
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.data.ConversationDao
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.conversation.data.MessageDao
import com.taldera.base.crypto.Cryptographer
import com.taldera.base.crypto.PublicKeyEvent
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.crypto.db.CryptoKeyDao
import com.taldera.base.crypto.qr.BroadcastKeyDecoder
import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.base.crypto.viewmodel.EncryptionSettingsViewModel
import com.taldera.base.debug_tools.DiagnosticLogger
import com.taldera.base.debug_tools.data.DiagnosticLogDao
import com.taldera.base.debug_tools.data.LocationLogDao
import com.taldera.base.firmware.data.FirmwareRepository
import com.taldera.base.firmware.viewmodel.FirmwareViewModel
import com.taldera.base.frequency.FrequencyInputFilter
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.QrGenerator
import com.taldera.base.io.AppDatabase
import com.taldera.base.io.GarbageMan
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.BelteMexManager
import com.taldera.base.managers.PermissionManager
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.setting.DeviceSettingViewModel
import com.taldera.base.tos.TermOfUseRepository
import com.taldera.base.tos.TosLocalSource
import com.taldera.base.user.UserDao
import com.taldera.base.user.UserRepository
import com.taldera.base.user.UserViewModel
import com.taldera.base.utilities.ResourceLoader
import com.taldera.modules.core.connection.AndroidBleChecker
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.modules.encryption.key.KeyManager
import com.taldera.modules.encryption.utils.RandomGenerator
import com.taldera.modules.messaging.GMDeserializer
import com.taldera.modules.portal.auth.AuthController
import com.taldera.modules.portal.firmware.FirmwareController
import com.taldera.modules.portal.beltemex.BelteMexConfigController
import com.taldera.modules.portal.proconfig.ConfigController
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() is resolved by type when an instance is first requested, not when the module is
 * declared, so declaration order inside or across modules does not matter. A dependency whose type
 * is in no loaded module fails only at that first request.
 */
val baseModule = module {
    single { AndroidBleChecker(get(), get()) }
    // factory builds a new GTCache for every get(), so consumers never share one cache instance
    // through this definition.
    factory { GTCache() }
    single { AppDatabase() }
    single { PermissionManager() }
    factory { AlertManager(get()) }
    single { BelteMexManager(get(), get()) }
    single { KeyManager() }
    single { QrGenerator() }
    single { GarbageMan() }
    single { GTConnectionManager(get(), get(), get(), get(), get(), get(), get()) }
    // This is declared with single rather than viewModel, so one instance lives for the whole Koin
    // context and is shared by every screen instead of being cleared with one.
    single { FrequencyViewModel() }
    single { FrequencySlotRepository(get()) }
    factory { FrequencyInputFilter(get(), get()) }
    viewModel { ConnectionViewModel(get()) }
    factory { DeepNavigation() }
    factory { ResourceLoader() }
}

val baseDeviceModule = module {
    single { DeviceSettings(get()) }
    single { DeviceStatus(get()) }
}

val baseFirmwareModule = module {
    viewModel { FirmwareViewModel(get()) }
    factory { FirmwareController() }
    single { FirmwareRepository(get()) }
}

val basePortalModule = module {
    // The outer braces are the Koin definition and the inner braces are a lambda, so the
    // registered single is a function of type () -> cache type rather than the cache itself.
    // Consumers that ask for that function type read ProviderSdk.cache each time they call it, not
    // once at injection.
    single { { ProviderSdk.cache } }
    single { ConfigController(get()) }
    single { BelteMexConfigController(get(), get()) }
    single { ProConfigRepositoryImpl(get(), get(), get(), get()) }

    single { TosLocalSource(get()) }
    single { TermOfUseRepository(get()) }
}

val baseUserModule = module {
    single { AuthController(get()) }
    single { UserDao() }
    single { UserRepository(get(), get(), get()) }
    viewModel { UserViewModel(get(), get(), get(), get()) }
}

val baseEncryptionModule = module {
    // A new Cryptographer is built per injection, but its dependencies declared with single in
    // these modules are shared across all of them.
    factory { Cryptographer(get(), get(), get(), get(), get(), get()) }
    single { CryptoRepository(get(), get()) }
    single { CryptoKeyDao() }
    viewModel { EncryptionSettingsViewModel(get(), get(), get(), get(), get()) }
    single { PublicKeyEvent() }
    single { RandomGenerator(get()) }
    single { BroadcastKeySharing(get(), get()) }
    factory { BroadcastKeyDecoder(get(), get(), get(), get()) }
    factory { BroadcastKeyParamsGenerator(get(), get(), get(), get()) }
}

val baseConversationModule = module {
    single { ConversationDao() }
    single { MessageDao() }
    single { GroupDao() }
    single { ConversationRepository(get(), get(), get(), get()) }
    factory {
        GMDeserializer(
            get(),
            get(), get(), get(), get(), get(), get()
        )
    }
    factory { MessageFactory(get(), get(), get(), get(), get(), get()) }
    single { MessageSender(get(), get(), get()) }
    single { MessageReceiver(get(), get(), get()) }
}

val baseLogModule = module {
    single { DiagnosticLogDao() }
    single { LocationLogDao() }
    factory { DiagnosticLogger(get(), get(), get(), get(), get(), get(), get(), get()) }
}

val baseSettingModule = module {
    viewModel { DeviceSettingViewModel(get(), get(), get(), get()) }
    single { DeviceSettingRepository(get(), get(), get(), get()) }
}
