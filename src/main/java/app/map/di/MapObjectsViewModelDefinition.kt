/*
 * Koin definition function that builds the map objects view model. Four map repositories come from
 * the calling scope, and the object list repository is built here from the Android context.
 */
package app.map.di

import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapObjectListRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository
import com.taldera.map.viewmodel.MapObjectsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MapObjectsViewModel]
 */
object MapObjectsViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val repository = it.get<PinRepository>()
        val lineRepository = it.get<MapLineRepository>()
        val perimeterRepository = it.get<MapPerimeterRepository>()
        val shapeRepository = it.get<MapShapeRepository>()
        // Unlike the four repositories above, this one is constructed directly instead of
        // resolved. Each call therefore makes a new instance, and any Koin binding for
        // MapObjectListRepository is not used here.
        val objectListRepository = MapObjectListRepository(it.androidContext())

        // The arguments are positional. Pins, lines, perimeters, shapes and object list must stay
        // in the order the MapObjectsViewModel constructor expects.
        return MapObjectsViewModel(
            repository,
            lineRepository,
            perimeterRepository,
            shapeRepository,
            objectListRepository
        )
    }
}
