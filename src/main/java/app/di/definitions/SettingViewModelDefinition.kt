package app.di.definitions

import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.melmelor.settings.viewmodel.SettingViewModel
import org.koin.core.definition.Definition

/**
 * [SettingViewModel]'s Koin definition
 */
val SettingViewModelDefinition: Definition<SettingViewModel> = {
    SettingViewModel(get<DiagnosticLogRepository>(), get())
}
