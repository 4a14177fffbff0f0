package app.di.definitions

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Provides a new instance of [DefinitionParameters] for the [GTCache.CacheType.CORE]
 */
object CoreCacheParameters: Function0<DefinitionParameters> {
    /**
     * Built on each call, so every GTCache lookup gets its own parameter set for CORE.
     */
    override fun invoke(): DefinitionParameters {
        return parametersOf(GTCache.CacheType.CORE)
    }
}
