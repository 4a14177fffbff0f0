package app.di.definitions

import com.taldera.base.location.AutomaticLocationSharingRepository
import com.taldera.modules.core.io.GTCache

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Automatic Location Sharing Repository definition
 */
val AutomaticLocationSharingRepositoryFactory: Definition<AutomaticLocationSharingRepository> = {
    AutomaticLocationSharingRepository(androidContext(), get<GTCache>(parameters = CoreCacheParamsProvider))
}
