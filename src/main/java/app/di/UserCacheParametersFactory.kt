/*
 * Produces Koin definition parameters holding only PortalCache.CacheType.USER;
 * SetGidViewModelDefinition passes it when resolving its last dependency.
 */
package app.di

import com.taldera.modules.portal.cache.PortalCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

object UserCacheParametersFactory : () -> DefinitionParameters {

    override fun invoke(): DefinitionParameters {
        return parametersOf(PortalCache.CacheType.USER)
    }
}
