/*
 * Provides a Koin definition function that builds a new incoming-messages view model on each call.
 * One constructor argument comes from the caller's definition parameters, and the other nine are
 * resolved from the scope, so each of those types must already be registered.
 */
package app.di.definitions

import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.MessageReceiver
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.melmelor.NotificationCenter
import com.taldera.melmelor.conversation.data.BeaconMessageHandler
import com.taldera.melmelor.conversation.data.FrequencyMessageHandler
import com.taldera.melmelor.conversation.data.GroupMessageHandler
import com.taldera.melmelor.conversation.data.KeyExchangeMessageHandler
import com.taldera.melmelor.conversation.data.MapMessageHandler
import com.taldera.melmelor.conversation.data.TextMessageHandler
import com.taldera.melmelor.conversation.viewmodel.IncomingMessagesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds [IncomingMessagesViewModel] from Koin and the [NotificationCenter] passed as the first parameter.
 */
class IncomingMessagesFactory : (Scope, DefinitionParameters) -> IncomingMessagesViewModel {
    /**
     * Koin calls this for every request of the definition, because the class is itself the
     * definition function type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IncomingMessagesViewModel {
        // component1 reads parameter index 0, so the caller must pass the NotificationCenter
        // first.
        val notificationCenter = parameters.component1<NotificationCenter>()

        // The arguments are positional and must follow the order of the view model's constructor.
        return IncomingMessagesViewModel(
            scope.get<ConversationRepository>(),
            scope.get<MessageReceiver>(),
            scope.get<MeshNodeRepository>(),
            notificationCenter,
            scope.get<TextMessageHandler>(),
            scope.get<MapMessageHandler>(),
            scope.get<GroupMessageHandler>(),
            scope.get<FrequencyMessageHandler>(),
            scope.get<BeaconMessageHandler>(),
            scope.get<KeyExchangeMessageHandler>()
        )
    }
}
