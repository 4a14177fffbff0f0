package app.di.definitions

import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Used to get a [GTCache] instance for the [GTCache.CacheType.CORE] folder
 */
val DeviceSettingsCacheParams: () -> DefinitionParameters = {
  parametersOf(GTCache.CacheType.CORE)
}
