/*
 * Koin definition function that builds the location log repository from a location log DAO and a
 * resource loader resolved from the calling scope.
 */
package app.debug.di

import com.taldera.base.debug_tools.data.LocationLogDao
import com.taldera.base.utilities.ResourceLoader
import com.taldera.debug_tools.location.LocationLogRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [LocationLogRepositoryImpl]
 */

object LocationLogRepositoryDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * A new repository object is created on each call. The params argument is not used.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val dao = it.get<LocationLogDao>()
        val resourceLoader = it.get<ResourceLoader>()
        return LocationLogRepositoryImpl(dao, resourceLoader)
    }
}
