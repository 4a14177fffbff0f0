/*
 * Constructs a ConfigController with no dependencies on every call, ignoring scope and parameters;
 * ProConfigRepositoryDefinition resolves it to build the pro config repository.
 */
package app.di.definitions

import com.taldera.modules.portal.proconfig.ConfigController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides a new instance of [ConfigController] to Koin
 */
object ConfigControllerDefinition : Function2<Scope, DefinitionParameters, ConfigController> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigController {
        return ConfigController()
    }
}
