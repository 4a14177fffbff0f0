/*
 * Koin parameters selecting the PORTAL GTCache type, which NotificationRepositoryFactory passes
 * when resolving its cache.
 */
package app.di.definitions

import com.taldera.modules.core.io.GTCache

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

val PortalCacheParamsProvider: ParametersDefinition = { parametersOf(GTCache.CacheType.PORTAL) }
