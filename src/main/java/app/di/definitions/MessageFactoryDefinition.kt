/*
 * Assembles a MessageFactory from the user, conversation and mesh node repositories resolved
 * through Koin.
 */
package app.di.definitions

import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.MessageFactory
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageFactoryDefinition : (Scope, DefinitionParameters) -> MessageFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageFactory {
        val userRepository = scope.get<UserRepository>()
        // This asks for the ConversationRepository type, while ConversationRepositoryDefinition
        // returns ConversationRepositoryImpl. The scope must therefore expose the implementation
        // under this type for the lookup to succeed.
        val conversationRepository = scope.get<ConversationRepository>()
        val meshNodeRepository = scope.get<MeshNodeRepository>()
        return MessageFactory(userRepository, conversationRepository, meshNodeRepository)
    }
}
