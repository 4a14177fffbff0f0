package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.melmelor.settings.BeaconInfoUpdateManager
import org.koin.core.definition.Definition

/**
 * [BeaconInfoUpdateManager]'s Koin definition
 */
val BeaconInfoUpdateManagerDefinition: Definition<BeaconInfoUpdateManager> = {
    BeaconInfoUpdateManager(get<GTConnectionManager>(), get(), get(), get())
}
