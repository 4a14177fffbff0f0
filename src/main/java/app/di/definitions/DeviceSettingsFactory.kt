package app.di.definitions

import com.taldera.android.sdk.sample.DeviceSettings
import com.taldera.modules.core.io.GTCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Backs the device settings with the CORE cache folder, reached through DeviceSettingsCacheParams.
 */
object DeviceSettingsFactory : Function2<Scope, DefinitionParameters, DeviceSettings> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return DeviceSettings : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceSettings {
        // DeviceSettingsCacheParams yields CacheType.CORE, the same value as CoreCacheParams.
        // Settings and core data therefore share one folder.
        return DeviceSettings(
            // Get the GTCache instance for the Core folder
            cache = scope.get<GTCache>(parameters = DeviceSettingsCacheParams)
        )
    }
}
