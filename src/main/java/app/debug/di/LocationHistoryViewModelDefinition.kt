/*
 * Koin definition function that builds the location history view model from the location log
 * repository and the user repository, both resolved from the calling scope.
 */
package app.debug.di

import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.base.user.UserRepository
import com.taldera.debug_tools.location.LocationHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [LocationHistoryViewModel]
 */

object LocationHistoryViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * Both lookups resolve by declared type and throw if either is missing. The params argument is
     * unused.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val repository = it.get<LocationLogRepository>()
        val userRepository = it.get<UserRepository>()
        return LocationHistoryViewModel(repository, userRepository)
    }
}
