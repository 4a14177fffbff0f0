package com.taldera.melmelor.di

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
     * Koin's module builder calls this with the module being built, and the index picks which
     * group of definitions gets added. Only 0 to 3 are valid; any other index throws as soon as
     * the module is built.
     */
    override fun invoke(module: Module) {
        when (index) {
            0 ->
                module.apply {

                    // Index 0 registers only this view model, so context and loginRepository must
                    // be defined in some other loaded module.
                    viewModel {
                        ProConfigViewModel(
                            context = get(),
                            loginRepository = get()
                        )
                    }
                }
            1 ->
                module.apply {

                    viewModel { FAQViewModel(get()) }
                    single { FAQRepository(get(), get()) }
                    single { FAQLocalSource() }
                    single { TransformationHelper() }
                    single { JaldevelManager(get(), get(), get()) }
                    // A factory makes a new JaldevelRepository every time it is resolved. The
                    // single definitions around it are shared for the life of the container
                    // instead.
                    factory {
                        JaldevelRepository(
                            context = get(),
                            jaldevelIo = get()
                        )
                    }
                    single {
                        NotificationRepository(
                            context = get(),
                            deviceIo = get()
                        )
                    }

                    single {
                        AutomaticLocationSharingRepository(
                            context = get(), deviceIo = get()
                        )
                    }
                    viewModel { NotificationSoundViewModel(get()) }
                    viewModel { JaldevelViewModel(get(), get(), get(), get()) }
                    viewModel {
                        AutomaticLocationUpdatesViewModel(
                            get(), get(), get(), get(), get()
                        )
                    }
                    viewModel {
                        EmergencyViewModel(
                            get(), get(), get(), get()
                        )
                    }

                    viewModel {
                        // Each positional get() is resolved by the type of the matching
                        // constructor parameter. Parameters of the same type all get the same
                        // definition, and only the constructor's own order matters.
                        SettingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
                    }

                    single {
                        GpsCurrentLocation(
                            context = get(), application = get()
                        )
                    }
                    single {
                        NotificationCenter(
                            get()
                        )
                    }
                    factory { BeaconInfoUpdateManager(get()) }
                    single {
                        LocationStaleManager(
                            get(),
                            get()
                        )
                    }

                    factory {
                        SettingRepository(
                            get(),
                            get()
                        )
                    }

                }
            2 -> module.apply {

                // contactId and conversationType are taken from the parameters passed where this
                // view model is injected, in that order. Creating the view model with fewer than
                // two parameters fails.
                viewModel {
                    OutgoingMessagesViewModel(
                        contactId = it[0],
                        conversationType = it[1],
                        dbClient = get()
                    )
                }

                viewModel {
                    IncomingMessagesViewModel(
                        dbClient = get(),
                        transformationHelper = get(),
                        deviceIo = get()
                    )
                }

                viewModel {
                    ConversationsViewModel(
                        dbClient = get(),
                        deviceIo = get(),
                        conversationRepository = get()
                    )
                }
                // The message handlers here are factories, so each resolution builds new instances
                // and no handler state is shared between requesters.
                factory {
                    MapHandler(
                        routerMessageHandler = get(),
                        importedMessageHandlerHelper = get(),
                        messageSenderUtility = get(),
                        userRepository = get(),
                        beaconInfoUpdateManager = get()
                    )
                }
                factory {
                    TextMessageHandler(
                        messageSenderUtility = get(),
                        broadcastKeyRepository = get()
                    )
                }

                factory {
                    MapMessageHandler(
                        messageSenderUtility = get(),
                        userRepository = get()
                    )
                }

                factory { GroupMessageHandler(messageSenderUtility = get()) }

                factory {
                    FrequencyMessageHandler(
                        importedMessageHandlerHelper = get(),
                        messageSenderUtility = get()
                    )
                }

                factory { BeaconMessageHandler(messageSenderUtility = get()) }

                factory {
                    KeyExchangeMessageHandler(
                        preferencesManager = get(),
                        messageSenderUtility = get(),
                        broadcastKeyRepository = get()
                    )
                }

                viewModel { GroupCreationViewModel(get(), get()) }

            }
            3 -> module.apply {
                // Index 3 holds the broadcast key view models. Their positional arguments are
                // resolved by type, the same way as those above.
                viewModel {
                    ValidateKeyViewModel(
                        get(), get(), get()
                    )
                }
                // This is a factory, so TextMessageHandler and KeyExchangeMessageHandler each get
                // their own instance instead of a shared one.
                factory { BroadcastKeyRepository(get(), get()) }
                viewModel { BroadcastEncryptionSettingViewModel(get(), get()) }
                viewModel { CreateKeyViewModel(get(), get(), get()) }
                viewModel { BroadcastKeyInfoShareViewModel(get(), get()) }
                viewModel {
                    KeyDetailViewModel(
                        get(), get(), get()
                    )
                }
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
