package app.map.di

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.parametersOf

// Parameters that request the core cache instance of GTCache.
val coreCacheParams = {
    parametersOf(GTCache.CacheType.CORE)
}
