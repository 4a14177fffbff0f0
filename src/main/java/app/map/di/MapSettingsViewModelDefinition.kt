/*
 * Koin definition function that builds the map settings view model from the settings repository
 * resolved from the calling scope.
 */
package app.map.di

import com.taldera.map.repos.MapSettingsRepository
import com.taldera.map.viewmodel.MapSettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MapSettingsViewModel]
 */

object MapSettingsViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The lookup throws if MapSettingsRepository is not declared. The params argument is not used.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val repository = it.get<MapSettingsRepository>()
        return MapSettingsViewModel(repository)
    }
}
