package app.di.definitions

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
