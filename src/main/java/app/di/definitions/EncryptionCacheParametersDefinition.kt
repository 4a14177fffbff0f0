package app.di.definitions

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * [GTCache.CacheType.ENCRYPTION] parameter definition for a cache.
 */
val EncryptionCacheParametersDefinition: () -> DefinitionParameters = {
    parametersOf(
        GTCache.CacheType.ENCRYPTION
    )
}
