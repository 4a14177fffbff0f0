package app.di.definitions2

import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel
import org.koin.core.definition.Definition

/**
 * [EmergencyViewModel]s Koin definition
 */
val EmergencyViewModelDefinition: Definition<EmergencyViewModel> = {
    EmergencyViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
