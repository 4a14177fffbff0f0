/*
 * Constructs a FirmwareController with no dependencies, ignoring scope and parameters;
 * FirmwareRepositoryDefinition resolves it as the first constructor argument of the firmware
 * repository.
 */
package app.di.definitions

import com.taldera.modules.portal.firmware.FirmwareController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides a new instance of [FirmwareController] to Koin
 */
object FirmwareControllerDefinition: Function2<Scope, DefinitionParameters, FirmwareController> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirmwareController {
        return FirmwareController()
    }
}
