package app.di.definitions

import com.taldera.modules.core.io.GTCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a cache for the folder named by the first definition parameter. For example,
 * UserCacheParams yields USER and CoreCacheParams yields CORE.
 */
object GTCacheFactory : Function2<Scope, DefinitionParameters, GTCache> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return GTCache : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GTCache {
        // Get the type of cache
        val type = parameters.component1<GTCache.CacheType>()
        // Create the cache from the type using a Context
        return GTCache.ofType(scope.androidContext(), type)
    }
}
