/*
 * Koin definition function that ignores its scope and parameters and builds a new
 * MapLineRepository with no constructor arguments.
 */
package app.map.di

import com.taldera.map.repos.MapLineRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapLineDefinition : (Scope, DefinitionParameters) -> MapLineRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapLineRepository {
        return MapLineRepository()
    }
}
