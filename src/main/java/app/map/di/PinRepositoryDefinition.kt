/*
 * Koin definition function that builds a PinRepository without taking anything from the scope.
 */
package app.map.di

import com.taldera.map.repos.PinRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [PinRepository]
 */
object PinRepositoryDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        // A new PinRepository is created on each call. Both scope and params are ignored.
        return PinRepository()
    }
}
