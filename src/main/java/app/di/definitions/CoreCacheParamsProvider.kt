/*
 * Supplies Koin parameters that make a GTCache lookup resolve the CORE cache type.
 */
package app.di.definitions

import com.taldera.modules.core.io.GTCache

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

val CoreCacheParamsProvider: ParametersDefinition = { parametersOf(GTCache.CacheType.CORE) }
