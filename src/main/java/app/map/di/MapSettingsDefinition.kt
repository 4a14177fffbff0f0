/*
 * Koin definition function that builds a MapSettingsRepository from the scope's Android context
 * plus an offline region manager, the core-type GTCache, the app database and the pin repository,
 * all resolved from the same scope, so each must be registered there.
 */
package app.map.di

import com.taldera.base.io.AppDatabase
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.map.repos.MapSettingsRepository
import com.taldera.map.repos.PinRepository
import com.taldera.modules.core.io.GTCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapSettingsDefinition : (Scope, DefinitionParameters) -> MapSettingsRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapSettingsRepository {
        return MapSettingsRepository(
            scope.androidContext(),
            scope.get<MapBoxOfflineRegionManager>(),
            scope.get<GTCache>(parameters = coreCacheParams),
            scope.get<AppDatabase>(),
            scope.get<PinRepository>()
        )
    }
}
