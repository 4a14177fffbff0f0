/*
 * Koin definition function that ignores its scope and parameters and builds a new
 * MapShapeRepository with no constructor arguments.
 */
package app.map.di

import com.taldera.map.repos.MapShapeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapShapeDefinition : (Scope, DefinitionParameters) -> MapShapeRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapShapeRepository {
        return MapShapeRepository()
    }
}
