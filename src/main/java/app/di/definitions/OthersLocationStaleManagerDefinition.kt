package app.di.definitions

import com.taldera.map.repos.PinRepository
import com.taldera.melmelor.pli.OthersLocationStaleManager
import org.koin.core.definition.Definition

/**
 * [OthersLocationStaleManager]'s Koin definition
 */
val OthersLocationStaleManagerDefinition: Definition<OthersLocationStaleManager> = {
    OthersLocationStaleManager(get<PinRepository>())
}
