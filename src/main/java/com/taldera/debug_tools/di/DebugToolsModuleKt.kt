/*
 * Builds three Koin modules for the debug tools: diagnostic logs, location history and RSSI. Each
 * entry passes the Koin scope and its parameters to a definition function and casts the result to
 * the registered type, so a result of another type fails with ClassCastException when it is
 * resolved.
 */
package com.taldera.debug_tools.di

import app.debug.di.DiagnosticLogRepositoryDefinition
import app.debug.di.DiagnosticLogsViewModelDefinition
import app.debug.di.LocationHistoryViewModelDefinition
import app.debug.di.LocationLogRepositoryDefinition
import app.debug.di.RssiViewModelDefinition
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.debug_tools.location.LocationHistoryViewModel
import com.taldera.debug_tools.logs.DiagnosticLogsViewModel
import com.taldera.debug_tools.rssi.RssiViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val logsModule: Module = module {
    viewModel { DiagnosticLogsViewModelDefinition(this, it) as DiagnosticLogsViewModel }
    // single keeps one shared repository per Koin container, while viewModel entries are created
    // for each owner that requests them.
    single { DiagnosticLogRepositoryDefinition(this, it) as DiagnosticLogRepository }
}

val locationHistoryModule: Module = module {
    viewModel { LocationHistoryViewModelDefinition(this, it) as LocationHistoryViewModel }
    single { LocationLogRepositoryDefinition(this, it) as LocationLogRepository }
}

val rssiModule: Module = module {
    viewModel { RssiViewModelDefinition(this, it) as RssiViewModel }
}
