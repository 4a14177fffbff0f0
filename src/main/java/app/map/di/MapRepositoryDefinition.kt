/*
 * Koin definition function that builds a MapRepository from the scope's Android context and a
 * GTCache resolved with coreCacheParams, so the repository receives the core cache type.
 */
package app.map.di

import com.taldera.map.repos.MapRepository
import com.taldera.modules.core.io.GTCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapRepositoryDefinition : (Scope, DefinitionParameters) -> MapRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapRepository {
        return MapRepository(scope.androidContext(), scope.get<GTCache>(parameters = coreCacheParams))
    }
}
