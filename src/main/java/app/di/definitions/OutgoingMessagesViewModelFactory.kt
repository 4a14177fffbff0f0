package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.MessageFactory
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.location.AutomaticLocationSharingRepository
import com.taldera.base.managers.GpsCurrentLocation
import com.taldera.base.repos.NotificationRepository
import com.taldera.base.router.MapHandler
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.ResourceLoader

import org.koin.core.definition.Definition

/**
 * View Model definition for outgoing messages
 */
val OutgoingMessagesViewModelFactory: Definition<OutgoingMessagesViewModel> = {
    OutgoingMessagesViewModel(get<ConversationRepository>(), get<UserRepository>(), get<MeshNodeRepository>(),
        get<NotificationRepository>(), get<MessageFactory>(), get<MessageSender>(), get<GTConnectionManager>(),
        get<GpsCurrentLocation>(), get<MapHandler>(), get<AutomaticLocationSharingRepository>(), get<DeviceSettingRepository>(), get<ResourceLoader>())
}
