package app.di.definitions

import com.taldera.base.io.AppDatabase
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository
import com.taldera.modules.portal.jaldevel.JaldevelController
import com.taldera.melmelor.jaldevel.JaldevelRepositoryImpl

import org.koin.core.definition.Definition

/**
 * Jaldevel Repository implementation definition
 */
val JaldevelRepositoryImplFactory: Definition<JaldevelRepositoryImpl> = {
    JaldevelRepositoryImpl(get<PinRepository>(), get<MapLineRepository>(), get<MapPerimeterRepository>(),
        get<MapShapeRepository>(), JaldevelController, get<AppDatabase>())
}
