package app.di.definitions

import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.portal.ProConfigViewModel
import org.koin.core.definition.Definition

/**
 * ProConfigViewModel's Koin defintion
 */
val ProConfigViewModelDefinition: Definition<ProConfigViewModel> = {
    ProConfigViewModel(get<ProConfigRepositoryImpl>(), get(), get())
}
