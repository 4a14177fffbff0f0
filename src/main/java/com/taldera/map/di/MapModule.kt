/*
 * Declares the Koin module that wires the map feature: three managers as singletons, eight
 * repositories as factories and five view models through Koin's viewModel DSL. Lambda entries pass
 * the scope and parameters to a definition function from app.map.di and cast the result to the
 * type other classes request. The other repository entries hand their definition to factory
 * directly.
 */
package com.taldera.map.di

import app.map.di.GPSLocationManagerDefinition
import app.map.di.GeoFenceManagerDefinition
import app.map.di.MapBoxOfflineRegionManagerDefinition
import app.map.di.MapDownloadRepositoryDefinition
import app.map.di.MapDownloadViewModelDefinition
import app.map.di.MapLineDefinition
import app.map.di.MapObjectDetailDefinition
import app.map.di.MapObjectDetailViewModelDefinition
import app.map.di.MapObjectsViewModelDefinition
import app.map.di.MapPerimeterDefinition
import app.map.di.MapRepositoryDefinition
import app.map.di.MapSettingsDefinition
import app.map.di.MapSettingsViewModelDefinition
import app.map.di.MapShapeDefinition
import app.map.di.MapViewModelDefinition
import app.map.di.PinRepositoryDefinition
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

val mapModule = module {
    // Manager
    single { GeoFenceManagerDefinition(this, it) as GeoFenceManager }
    single { GPSLocationManagerDefinition(this, it) as GPSLocationManager }
    // Repositories
    factory { PinRepositoryDefinition(this, it) as PinRepository }
    // Because the definition is passed as is, the bound type comes from the definition's declared
    // return type and not from a cast.
    factory(definition = MapSettingsDefinition)
    factory(definition = MapLineDefinition)
    factory(definition = MapPerimeterDefinition)
    factory(definition = MapShapeDefinition)
    factory(definition = MapRepositoryDefinition)
    factory(definition = MapObjectDetailDefinition)
    // The cast fixes the bound type, so callers must ask for MapDownloadRepository to resolve this
    // entry.
    factory { MapDownloadRepositoryDefinition(this, it) as MapDownloadRepository }
    // MapBoxOfflineRegionManager
    single { MapBoxOfflineRegionManagerDefinition(this, it) as MapBoxOfflineRegionManager }
    // ViewModel
    viewModel { MapViewModelDefinition(this, it) as MapViewModel }
    viewModel { MapObjectDetailViewModelDefinition(this, it) as MapObjectDetailViewModel }
    viewModel { MapDownloadViewModelDefinition(this, it) as MapDownloadViewModel }
    viewModel { MapSettingsViewModelDefinition(this, it) as MapSettingsViewModel }
    viewModel { MapObjectsViewModelDefinition(this, it) as MapObjectsViewModel }
}
