/*
 * Builds a FirmwareViewModel from the FirmwareRepository and GTConnectionManager resolved out of
 * the Koin scope, ignoring the definition parameters.
 */
package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.firmware.data.FirmwareRepository
import com.taldera.base.firmware.viewmodel.FirmwareViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [FirmwareViewModel] to Koin
 */
object FirmwareViewModelDefinition : Function2<Scope, DefinitionParameters, FirmwareViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirmwareViewModel {
        // Requested by the interface type, so the scope must bind an implementation to
        // FirmwareRepository; FirmwareRepositoryDefinition only declares FirmwareRepositoryImpl as
        // its result.
        val firmwareRepository = scope.get<FirmwareRepository>()
        val connectionManager = scope.get<GTConnectionManager>()
        return FirmwareViewModel(
            firmwareRepository,
            connectionManager
        )
    }
}
