/*
 * Declares the Koin dependency graph for the base app layer, grouped into nine modules by area:
 * core services, device state, firmware, portal, user, encryption, conversation, logging and
 * settings. Most entries hand a definition object to Koin, which calls it with the resolving scope
 * and parameters when the type is first needed. Creating these values builds nothing: instances
 * appear only once the modules are loaded into a Koin container and something requests them, so
 * dependencies between modules are resolved at lookup time rather than by declaration order.
 */
package com.taldera.base.di

import app.di.definitions.AlertManagerDefinition
import app.di.definitions.AndroidBleCheckerFactory
import app.di.definitions.AppDatabaseFactory
import app.di.definitions.AuthControllerDefinition
import app.di.definitions.BelteMexConfigControllerDefinition
import app.di.definitions.BelteMexManagerDefinition
import app.di.definitions.BroadcastKeyDecoderDefinition
import app.di.definitions.BroadcastKeyParamsGeneratorDefinition
import app.di.definitions.BroadcastKeySharingDefinition
import app.di.definitions.ConfigControllerDefinition
import app.di.definitions.ConnectionManagerDefinition
import app.di.definitions.ConnectionViewModelFactory
import app.di.definitions.ConversationDaoDefinition
import app.di.definitions.ConversationRepositoryDefinition
import app.di.definitions.CryptoKeyDaoFactory
import app.di.definitions.CryptoRepositoryImplFactory
import app.di.definitions.CryptographerFactory
import app.di.definitions.DeepNavigationFactory
import app.di.definitions.DeserializerDefinition
import app.di.definitions.DeviceSettingRepositoryDefinition
import app.di.definitions.DeviceSettingViewModelDefinition
import app.di.definitions.DeviceSettingsFactory
import app.di.definitions.DeviceStatusFactory
import app.di.definitions.DiagnosticLogDaoDefinition
import app.di.definitions.DiagnosticLoggerDefinition
import app.di.definitions.EncryptionSettingsViewModelFactory
import app.di.definitions.FirmwareControllerDefinition
import app.di.definitions.FirmwareRepositoryDefinition
import app.di.definitions.FirmwareViewModelDefinition
import app.di.definitions.FrequencyInputFilterFactory
import app.di.definitions.FrequencySlotRepositoryDefinition
import app.di.definitions.FrequencyViewModelDefinition
import app.di.definitions.GTCacheFactory
import app.di.definitions.GarbageManDefinition
import app.di.definitions.GroupDaoDefinition
import app.di.definitions.KeyManagerDefinition
import app.di.definitions.LocationLogDaoDefinition
import app.di.definitions.MessageDaoDefinition
import app.di.definitions.MessageFactoryDefinition
import app.di.definitions.MessageReceiverFactory
import app.di.definitions.MessageSenderDefinition
import app.di.definitions.MessageSenderFactory
import app.di.definitions.PermissionManagerFactory
import app.di.definitions.PortalCacheProviderFactory
import app.di.definitions.ProConfigRepositoryDefinition
import app.di.definitions.QrGeneratorDefinition
import app.di.definitions.RandomGeneratorDefinition
import app.di.definitions.ResourceLoaderFactory
import app.di.definitions.TermOfUseRepositoryDefinition
import app.di.definitions.TosLocalSourceDefinition
import app.di.definitions.UserDaoFactory
import app.di.definitions.UserRepositoryFactory
import app.di.definitions.UserViewModelFactory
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
 * single keeps one instance per container, created on first lookup and reused after that. factory
 * builds a fresh instance on every lookup, so GTCache, AlertManager, FrequencyInputFilter,
 * DeepNavigation and ResourceLoader carry no state between callers.
 */
val baseModule = module {
    single(definition = AndroidBleCheckerFactory)
    factory(definition = GTCacheFactory)
    single(definition = AppDatabaseFactory)
    single(definition = PermissionManagerFactory)
    factory(definition = AlertManagerDefinition)
    single(definition = BelteMexManagerDefinition)
    single(definition = KeyManagerDefinition)
    single(definition = QrGeneratorDefinition)
    single(definition = GarbageManDefinition)
    single(definition = ConnectionManagerDefinition)
    // Registered with single rather than viewModel, so FrequencyViewModel is one container-wide
    // object not tied to any ViewModelStore owner's lifecycle. Every screen that resolves it
    // shares the same state.
    single(definition = FrequencyViewModelDefinition)
    single(definition = FrequencySlotRepositoryDefinition)
    factory(definition = FrequencyInputFilterFactory)
    // viewModel registers ConnectionViewModel through Koin's Android ViewModel support. Each owner
    // (activity or fragment) that asks for it gets the instance kept in its own ViewModelStore,
    // which survives configuration changes.
    viewModel(definition = ConnectionViewModelFactory)
    factory(definition = DeepNavigationFactory)
    factory(definition = ResourceLoaderFactory)
}

/**
 * Singletons for DeviceSettings and DeviceStatus, so every consumer reads and writes the same
 * device state objects.
 */
val baseDeviceModule = module {
    single(definition = DeviceSettingsFactory)
    single(definition = DeviceStatusFactory)
}

val baseFirmwareModule = module {
    viewModel(definition = FirmwareViewModelDefinition)
    factory(definition = FirmwareControllerDefinition)
    // The explicit type argument registers the instance under FirmwareRepository, so consumers
    // must request that type. Without it, Koin would register the definition's inferred return
    // type instead.
    single<FirmwareRepository>(definition = FirmwareRepositoryDefinition)
}

/**
 * The portal cache provider, config controllers and terms-of-use sources are all singletons, so
 * any state they hold lives as long as the container.
 */
val basePortalModule = module {
    single(definition = PortalCacheProviderFactory)
    single(definition = ConfigControllerDefinition)
    single(definition = BelteMexConfigControllerDefinition)
    single(definition = ProConfigRepositoryDefinition)

    single(definition = TosLocalSourceDefinition)
    // Bound under TermOfUseRepository in the same way as the firmware repository. TosLocalSource
    // is its own singleton, reused by whoever resolves it.
    single<TermOfUseRepository>(definition = TermOfUseRepositoryDefinition)
}

val baseUserModule = module {
    single(definition = AuthControllerDefinition)
    single(definition = UserDaoFactory)
    single<UserRepository>(definition = UserRepositoryFactory)
    viewModel(definition = UserViewModelFactory)
}

/**
 * Cryptographer, BroadcastKeyDecoder and BroadcastKeyParamsGenerator are factories, so each lookup
 * gets a new object. The repository, key DAO, random generator and BroadcastKeySharing are shared
 * singletons.
 */
val baseEncryptionModule = module {
    factory(definition = CryptographerFactory)
    single<CryptoRepository>(definition = CryptoRepositoryImplFactory)
    single(definition = CryptoKeyDaoFactory)
    viewModel(definition = EncryptionSettingsViewModelFactory)
    // This singleton is exposed only under the PublicKeyEvent type. It is a separate definition
    // from the MessageSenderFactory entry in the conversation module, so Koin keeps a separate
    // instance for each.
    single<PublicKeyEvent>(definition = MessageSenderDefinition)
    single(definition = RandomGeneratorDefinition)
    single(definition = BroadcastKeySharingDefinition)
    factory(definition = BroadcastKeyDecoderDefinition)
    factory(definition = BroadcastKeyParamsGeneratorDefinition)
}

val baseConversationModule = module {
    single(definition = ConversationDaoDefinition)
    single(definition = MessageDaoDefinition)
    single(definition = GroupDaoDefinition)
    single<ConversationRepository>(definition = ConversationRepositoryDefinition)
    // The deserializer and MessageFactory are factories, so each lookup returns a new object. The
    // three DAOs, the repository, the sender and the receiver are singletons shared by all code
    // that resolves them.
    factory(definition = DeserializerDefinition)
    factory(definition = MessageFactoryDefinition)
    single(definition = MessageSenderFactory)
    single(definition = MessageReceiverFactory)
}

val baseLogModule = module {
    // Written as a lambda instead of passing the definition directly. The lambda forwards the
    // scope (this) and the lookup parameters (it) to the definition, and the cast fixes the
    // registered type to DiagnosticLogDao, so lookups must use that type.
    single { DiagnosticLogDaoDefinition(this, it) as DiagnosticLogDao }
    single { LocationLogDaoDefinition(this, it) as LocationLogDao }
    // DiagnosticLogger is a factory, so each lookup builds a new logger, while the two log DAOs
    // above stay singletons.
    factory(definition = DiagnosticLoggerDefinition)
}

/**
 * DeviceSettingViewModel is kept per ViewModelStore owner, while DeviceSettingRepository is one
 * shared instance for the whole container.
 */
val baseSettingModule = module {
    viewModel(definition = DeviceSettingViewModelDefinition)
    single(definition = DeviceSettingRepositoryDefinition)
}
