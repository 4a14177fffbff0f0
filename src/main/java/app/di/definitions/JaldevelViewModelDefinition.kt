package app.di.definitions

import com.taldera.melmelor.jaldevel.viewmodel.JaldevelViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * [JaldevelViewModel]'s Koin definition
 */
val JaldevelViewModelDefinition: Definition<JaldevelViewModel> = {
    JaldevelViewModel(androidContext(), get(), get(parameters = CoreCacheParametersDefinition))
}
