/*
 * Koin definition function that builds the map object detail view model from a map object detail
 * repository and a conversation repository.
 */
package app.map.di

import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.map.repos.MapObjectDetailRepository
import com.taldera.map.viewmodel.MapObjectDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MapObjectDetailViewModel]
 */

object MapObjectDetailViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The detail repository and the conversation repository are both resolved from the scope.
     * Their order here matches the view model constructor.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val mapObjectDetailRepository = it.get<MapObjectDetailRepository>()
        val conversationRepository = it.get<ConversationRepository>()
        return MapObjectDetailViewModel(mapObjectDetailRepository, conversationRepository)
    }
}
