/*
 * Koin definition function that builds the map download view model from the Android context, the
 * offline region manager and the download repository resolved from the calling scope.
 */
package app.map.di

import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.map.repos.MapDownloadRepository
import com.taldera.map.viewmodel.MapDownloadViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MapDownloadViewModel]
 */

object MapDownloadViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        // This throws if Koin has no Android context. The two lookups after it throw if their
        // types are not declared.
        val context = it.androidContext()
        val offlineManager = it.get<MapBoxOfflineRegionManager>()
        val downloadRepo = it.get<MapDownloadRepository>()
        return MapDownloadViewModel(context, offlineManager, downloadRepo)
    }
}
