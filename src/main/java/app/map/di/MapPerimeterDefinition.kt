/*
 * Koin definition function that ignores its scope and parameters and returns a new
 * MapPerimeterRepository built with no constructor arguments.
 */
package app.map.di

import com.taldera.map.repos.MapPerimeterRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapPerimeterDefinition : (Scope, DefinitionParameters) -> MapPerimeterRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapPerimeterRepository {
        return MapPerimeterRepository()
    }
}
