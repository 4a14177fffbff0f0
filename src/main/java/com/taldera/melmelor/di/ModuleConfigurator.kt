/*
 * Groups the app's own Koin definitions into four sets and registers one set per instance, so each
 * set can become a separate Koin module. An instance stores only an index. When a module is built,
 * Koin's builder calls invoke with that module, and the when block adds the chosen set of view
 * models, singletons and factories to it. The companion object holds the four instances used by
 * ModulesKt, for indexes 0 to 3. Invoke changes nothing but the module it receives, so one
 * instance could fill more than one module.
 */
package com.taldera.melmelor.di

import app.di.definitions.AutomaticLocationSharingRepositoryFactory
import app.di.definitions.AutomaticLocationUpdatesViewModelDefinition
import app.di.definitions.BeaconInfoUpdateManagerDefinition
import app.di.definitions.BeaconMessageHandlerDefinition
import app.di.definitions.BroadcastEncryptionSettingViewModelFactory
import app.di.definitions.BroadcastKeyInfoShareViewModelFactory
import app.di.definitions.BroadcastKeyRepositoryDefinition
import app.di.definitions.ConversationsViewModelDefinition
import app.di.definitions.CreateKeyViewModelFactory
import app.di.definitions.EmergencyViewModelDefinition
import app.di.definitions.FaqRepositoryFactory
import app.di.definitions.FaqViewModelFactory
import app.di.definitions.FaqXmlSourceFactory
import app.di.definitions.FrequencyMessageHandlerDefinition
import app.di.definitions.GpsLocationManagerDefinition
import app.di.definitions.GroupCreationViewModelFactory
import app.di.definitions.GroupMessageHandlerDefinition
import app.di.definitions.IncomingMessagesFactory
import app.di.definitions.JaldevelManagerFactory
import app.di.definitions.JaldevelRepositoryImplFactory
import app.di.definitions.JaldevelViewModelDefinition
import app.di.definitions.KeyDetailViewModelFactory
import app.di.definitions.KeyExchangeMessageHandlerFactory
import app.di.definitions.MapMessageHandlerDefinition
import app.di.definitions.MapViewModelDefinition
import app.di.definitions.NotificationCenterDefinition
import app.di.definitions.NotificationRepositoryFactory
import app.di.definitions.NotificationSoundViewModelFactory
import app.di.definitions.OthersLocationStaleManagerDefinition
import app.di.definitions.OutgoingMessagesViewModelFactory
import app.di.definitions.ProConfigViewModelDefinition
import app.di.definitions.SettingRepositoryFactory
import app.di.definitions.SettingViewModelDefinition
import app.di.definitions.TextMessageHandlerDefinition
import app.di.definitions.TransformationHelperFactory
import app.di.definitions.ValidateKeyViewModelDefinition
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.location.AutomaticLocationSharingRepository
import com.taldera.base.managers.GpsCurrentLocation
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.base.repos.NotificationRepository
import com.taldera.base.router.JaldevelRepository
import com.taldera.base.router.LocationStaleManager
import com.taldera.base.router.MapHandler
import com.taldera.base.utilities.TransformationHelper
import com.taldera.melmelor.NotificationCenter
import com.taldera.melmelor.jaldevel.JaldevelManager
import com.taldera.melmelor.jaldevel.viewmodel.JaldevelViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastEncryptionSettingViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastKeyInfoShareViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.CreateKeyViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.KeyDetailViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel
import com.taldera.melmelor.conversation.data.BeaconMessageHandler
import com.taldera.melmelor.conversation.data.FrequencyMessageHandler
import com.taldera.melmelor.conversation.data.GroupMessageHandler
import com.taldera.melmelor.conversation.data.KeyExchangeMessageHandler
import com.taldera.melmelor.conversation.data.MapMessageHandler
import com.taldera.melmelor.conversation.data.TextMessageHandler
import com.taldera.melmelor.conversation.viewmodel.ConversationsViewModel
import com.taldera.melmelor.conversation.viewmodel.GroupCreationViewModel
import com.taldera.melmelor.conversation.viewmodel.IncomingMessagesViewModel
import com.taldera.melmelor.faq.FAQViewModel
import com.taldera.melmelor.faq.data.FAQLocalSource
import com.taldera.melmelor.faq.data.FAQRepository
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import com.taldera.melmelor.settings.BeaconInfoUpdateManager
import com.taldera.melmelor.settings.data.SettingRepository
import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel
import com.taldera.melmelor.settings.viewmodel.NotificationSoundViewModel
import com.taldera.melmelor.settings.viewmodel.SettingViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** Registers the definitions of one app module, chosen by [index], into the given Koin module. */
class ModuleConfigurator(private val index: Int) : Function1<Module, Unit> {

    /**
     * Extending Function1<Module, Unit> lets an instance be passed where Koin expects a module
     * declaration, with the module arriving as this parameter. Koin builds instances only when
     * something asks for them, so the calls inside a branch need not follow dependency order.
     */
    override fun invoke(module: Module) {
        // Example: ModuleConfigurator(2) runs the conversation branch, while an index such as 4
        // reaches else and throws during module building, before any definition is added.
        when (index) {
            0 ->
                module.apply {

                    // viewModel definitions are created through Android's ViewModel lookup, so
                    // each lives as long as its owning ViewModelStore rather than as long as the
                    // container.
                    viewModel(definition = ProConfigViewModelDefinition)
                }
            1 ->
                module.apply {

                    viewModel(definition = FaqViewModelFactory)
                    // A single is built on its first lookup, and the same instance then goes to
                    // every later caller.
                    single(definition = FaqRepositoryFactory)
                    // The type argument binds this definition to FAQLocalSource, so requests for
                    // that type find it. GpsCurrentLocation, LocationStaleManager, MapHandler and
                    // BroadcastKeyRepository are bound the same way below.
                    single<FAQLocalSource>(definition = FaqXmlSourceFactory)
                    single(definition = TransformationHelperFactory)
                    single(definition = JaldevelManagerFactory)
                    // A factory makes a new JaldevelRepository every time it is resolved. The
                    // single definitions around it are shared for the life of the container
                    // instead.
                    factory<JaldevelRepository>(definition = JaldevelRepositoryImplFactory)
                    single(definition = NotificationRepositoryFactory)

                    single(definition = AutomaticLocationSharingRepositoryFactory)
                    viewModel(definition = NotificationSoundViewModelFactory)
                    viewModel(definition = JaldevelViewModelDefinition)
                    viewModel(definition = AutomaticLocationUpdatesViewModelDefinition)
                    viewModel(definition = EmergencyViewModelDefinition)

                    // Written as a lambda that forwards the resolving scope (this) and the
                    // parameters given at injection (it) to SettingViewModelDefinition, instead of
                    // passing a definition value as its neighbours do.
                    viewModel {
                        SettingViewModelDefinition(this, it)
                    }

                    single<GpsCurrentLocation>(definition = GpsLocationManagerDefinition)
                    single(definition = NotificationCenterDefinition)
                    // BeaconInfoUpdateManager here and SettingRepository below are factories, so
                    // each injection point gets its own instance and state held in one is not seen
                    // through another.
                    factory(definition = BeaconInfoUpdateManagerDefinition)
                    single<LocationStaleManager>(definition = OthersLocationStaleManagerDefinition)

                    factory(definition = SettingRepositoryFactory)

                }
            // All six message handlers in this branch are factories, so every lookup gets a new
            // handler.
            2 -> module.apply {

                viewModel(definition = OutgoingMessagesViewModelFactory)

                // IncomingMessagesFactory is constructed here and the new object is the
                // definition, so a separate one is made each time invoke runs.
                viewModel(definition = IncomingMessagesFactory())

                viewModel(definition = ConversationsViewModelDefinition)
                // Added with factory rather than viewModel, so it is not held by a ViewModelStore,
                // and callers obtain it by asking for MapHandler.
                factory<MapHandler>(definition = MapViewModelDefinition)
                factory(definition = TextMessageHandlerDefinition)

                factory(definition = MapMessageHandlerDefinition)

                factory(definition = GroupMessageHandlerDefinition)

                factory(definition = FrequencyMessageHandlerDefinition)

                factory(definition = BeaconMessageHandlerDefinition)

                factory(definition = KeyExchangeMessageHandlerFactory)

                viewModel(definition = GroupCreationViewModelFactory)

            }
            3 -> module.apply {
                viewModel(definition = ValidateKeyViewModelDefinition)
                // A new instance per lookup, bound to the BroadcastKeyRepository type.
                factory<BroadcastKeyRepository>(definition = BroadcastKeyRepositoryDefinition)
                viewModel(definition = BroadcastEncryptionSettingViewModelFactory)
                viewModel(definition = CreateKeyViewModelFactory)
                viewModel(definition = BroadcastKeyInfoShareViewModelFactory)
                viewModel(definition = KeyDetailViewModelFactory)
            }
            else -> throw NullPointerException()
        }
    }

    companion object {

        @JvmField
        val applicationConfig = ModuleConfigurator(0)
        @JvmField
        val baseAppConfig = ModuleConfigurator(1)
        @JvmField
        val conversationConfig = ModuleConfigurator(2)
        @JvmField
        val broadcastKeyConfig = ModuleConfigurator(3)

    }

}
