package app.di.definitions

import com.taldera.map.viewmodel.MapViewModel
import org.koin.core.definition.Definition

/**
 * [MapViewModel]'s Koin definition
 */
val MapViewModelDefinition: Definition<MapViewModel> = {
    get<MapViewModel>()
}
