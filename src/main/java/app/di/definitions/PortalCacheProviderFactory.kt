/*
 * Wraps the scope and a cache type into a PortalCacheProvider; no cache is obtained here, only
 * later when the provider is invoked and calls PortalCache.ofType.
 */
package app.di.definitions

import com.taldera.modules.portal.cache.PortalCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This factory is responsible for constructing an instance of [PortalCacheProvider].
 */
object PortalCacheProviderFactory : Function2<Scope, DefinitionParameters, PortalCacheProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PortalCacheProvider {
        // The first definition parameter must be a PortalCache.CacheType, which callers supply
        // when resolving the provider.
        val cacheType = parameters.component1<PortalCache.CacheType>()
        return PortalCacheProvider(scope, cacheType)
    }
}
