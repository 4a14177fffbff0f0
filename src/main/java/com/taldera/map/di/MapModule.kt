package com.taldera.map.di

import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.managers.GeoFenceManager
import com.taldera.map.repos.MapDownloadRepository
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapObjectDetailRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapRepository
import com.taldera.map.repos.MapSettingsRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository
import com.taldera.map.viewmodel.MapDownloadViewModel
import com.taldera.map.viewmodel.MapObjectDetailViewModel
import com.taldera.map.viewmodel.MapObjectsViewModel
import com.taldera.map.viewmodel.MapSettingsViewModel
import com.taldera.map.viewmodel.MapViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() is resolved by type when the object is first requested. A missing binding fails at
 * runtime, not when the app is built.
 */
val mapModule = module {
    // Manager
    single { GeoFenceManager(get()) }
    // single gives one shared instance for the whole container.
    single { GPSLocationManager(get()) }
    // Repositories
    factory { PinRepository(get()) }
    // factory builds a new repository on every injection, so repositories hold no shared state.
    factory { MapSettingsRepository(get()) }
    factory { MapLineRepository(get()) }
    factory { MapPerimeterRepository(get()) }
    factory { MapShapeRepository(get()) }
    factory { MapRepository(get()) }
    factory { MapObjectDetailRepository(get()) }
    factory { MapDownloadRepository(get()) }
    // MapBoxOfflineRegionManager
    single { MapBoxOfflineRegionManager(get()) }
    // ViewModel
    viewModel { MapViewModel(get()) }
    // viewModel instances follow their owner's lifecycle.
    viewModel { MapObjectDetailViewModel(get()) }
    viewModel { MapDownloadViewModel(get()) }
    viewModel { MapSettingsViewModel(get()) }
    viewModel { MapObjectsViewModel(get()) }
}
