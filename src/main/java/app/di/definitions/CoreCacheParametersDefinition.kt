package app.di.definitions

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * [GTCache.CacheType.CORE] parameter definition for a cache
 */
val CoreCacheParametersDefinition: () -> DefinitionParameters = {
    parametersOf(GTCache.CacheType.CORE)
}
