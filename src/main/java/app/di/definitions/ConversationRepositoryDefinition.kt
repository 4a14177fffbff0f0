/*
 * Assembles a ConversationRepositoryImpl by resolving its six collaborators from the Koin scope
 * and passing them to the constructor. The incoming parameters are ignored.
 */
package app.di.definitions

import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.conversation.data.ConversationDao
import com.taldera.base.conversation.data.ConversationRepositoryImpl
import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.conversation.data.MessageDao
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.ResourceLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConversationRepositoryDefinition : (Scope, DefinitionParameters) -> ConversationRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConversationRepositoryImpl {
        // All six lookups run before construction, so any missing definition makes invoke fail
        // before a repository exists.
        val conversationDao = scope.get<ConversationDao>()
        val userRepository = scope.get<UserRepository>()
        val messageDao = scope.get<MessageDao>()
        val meshNodeDao = scope.get<MeshNodeDao>()
        val groupDao = scope.get<GroupDao>()
        val resourceLoader = scope.get<ResourceLoader>()

        // Arguments are passed by position. Because all six have different types, a wrong order
        // fails to compile rather than silently mixing dependencies.
        return ConversationRepositoryImpl(conversationDao, userRepository, messageDao, meshNodeDao, groupDao, resourceLoader)
    }
}
