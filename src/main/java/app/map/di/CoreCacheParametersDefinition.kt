/*
 * Zero-argument function that builds Koin definition parameters which choose the CORE cache type
 * when a GTCache is resolved.
 */
package app.map.di

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Parameters selecting the core [GTCache] cache type
 */
object CoreCacheParametersDefinition : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        // Each call returns a new parameter holder containing only GTCache.CacheType.CORE.
        return parametersOf(GTCache.CacheType.CORE)
    }
}
