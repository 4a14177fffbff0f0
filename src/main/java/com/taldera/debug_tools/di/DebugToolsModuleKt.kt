package com.taldera.debug_tools.di

import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.debug_tools.location.LocationHistoryViewModel
import com.taldera.debug_tools.logs.DiagnosticLogsViewModel
import com.taldera.debug_tools.rssi.RssiViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val logsModule: Module = module {
    viewModel { DiagnosticLogsViewModel(repository = get(), context = get()) }
    // One shared repository for every view model; its four dependencies must be registered in
    // loaded modules, or Koin fails when this is first resolved.
    single {
        DiagnosticLogRepository(
            globalPrefs = get(),
            networkingProvider = get(),
            context = get(),
            application = get()
        )
    }
}

val locationHistoryModule: Module = module {
    viewModel {
        LocationHistoryViewModel(
            repository = get(),
            locationManager = get(),
            bluetoothMeshClient = get()
        )
    }
    // Single, so every LocationHistoryViewModel receives the same repository instance.
    single { LocationLogRepository() }
}

val rssiModule: Module = module {
    // Both managers are resolved from other modules when the view model is created.
    viewModel {
        RssiViewModel(
            btConnectivityManager = get(),
            deviceManager = get(),
        )
    }
}
