/*
 * Builds a BelteMexConfigController with no arguments, ignoring the scope and parameters, so each
 * call yields a new object; ProConfigRepositoryDefinition resolves it as one of its dependencies.
 */
package app.di.definitions

import com.taldera.modules.portal.beltemex.BelteMexConfigController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [BelteMexConfigController] to Koin
 */
object BelteMexConfigControllerDefinition : Function2<Scope, DefinitionParameters, BelteMexConfigController> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BelteMexConfigController {
        return BelteMexConfigController()
    }
}
