/*
 * Creates a PortalCache for Koin from the scope's Android context and the cache type passed in as
 * the first definition parameter.
 */
package app.di

import com.taldera.modules.portal.cache.PortalCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PortalCacheDefinition : (Scope, DefinitionParameters) -> PortalCache {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PortalCache {
        return PortalCache.ofType(scope.androidContext(), parameters.component1())
    }
}
