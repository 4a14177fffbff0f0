package app.di.definitions

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * This will give the Definition for passing the properties of [GTCache.CacheType.PORTAL]
 */
object PortalCachePropertiesDefinition : () -> DefinitionParameters {
    /**
     * Passed when resolving GTCache so the lookup receives GTCache.CacheType.PORTAL as its
     * parameter.
     */
    override fun invoke(): DefinitionParameters {
        return parametersOf(GTCache.CacheType.PORTAL)
    }
}
