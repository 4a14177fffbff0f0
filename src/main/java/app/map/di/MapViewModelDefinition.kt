/*
 * Koin definition function that builds the main map view model. It passes the Android context and
 * eight repositories, covering map objects, settings, map data, conversations and pro
 * configuration, all resolved from the calling scope.
 */
package app.map.di

import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapRepository
import com.taldera.map.repos.MapSettingsRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository
import com.taldera.map.viewmodel.MapViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MapViewModel]
 */

object MapViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        // This throws if Koin was started without an Android context. That check happens before
        // any repository is resolved.
        val context = it.androidContext()
        val pinRepository = it.get<PinRepository>()
        val lineRepository = it.get<MapLineRepository>()
        val perimeterRepository = it.get<MapPerimeterRepository>()
        val shapeRepository = it.get<MapShapeRepository>()
        val mapSettingsRepository = it.get<MapSettingsRepository>()
        val mapRepository = it.get<MapRepository>()
        val conversationRepository = it.get<ConversationRepository>()
        // This is looked up by the concrete ProConfigRepositoryImpl type. A definition registered
        // only under an interface type would not satisfy this lookup.
        val proRepository = it.get<ProConfigRepositoryImpl>()
        // The nine arguments are positional and their order must match the MapViewModel
        // constructor. Two repositories of the same type swapped here would still compile.
        return MapViewModel(
            context,
            pinRepository,
            lineRepository,
            perimeterRepository,
            shapeRepository,
            mapSettingsRepository,
            mapRepository,
            conversationRepository,
            proRepository
        )
    }
}
