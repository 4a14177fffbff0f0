/*
 * Builds a FrequencySlotRepository on top of the portal-type GTCache from the Koin scope.
 */
package app.di.definitions

import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FrequencySlotRepositoryDefinition : (Scope, DefinitionParameters) -> FrequencySlotRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrequencySlotRepository {
        // PortalCachePropertiesDefinition supplies GTCache.CacheType.PORTAL, so this resolves the
        // portal cache and not the core one.
        val portalGTCache = scope.get<GTCache>(parameters = PortalCachePropertiesDefinition)
        return FrequencySlotRepository(portalGTCache)
    }
}
