/*
 * Koin definition that obtains the offline region manager through its getInstance method, using
 * the Android context registered with Koin.
 */
package app.map.di

import com.taldera.base.managers.MapBoxOfflineRegionManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides the [MapBoxOfflineRegionManager] instance
 */
object MapBoxOfflineRegionManagerDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        // Whether repeated resolutions share one manager depends on getInstance, not on this
        // definition.
        return MapBoxOfflineRegionManager.getInstance(it.androidContext())
    }
}
