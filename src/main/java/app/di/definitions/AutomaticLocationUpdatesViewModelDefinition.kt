package app.di.definitions

import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * [AutomaticLocationUpdatesViewModel]'s Koin definition
 */
val AutomaticLocationUpdatesViewModelDefinition: Definition<AutomaticLocationUpdatesViewModel> = {
    AutomaticLocationUpdatesViewModel(
        androidContext(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
