package app.di.definitions

import com.taldera.android.sdk.sample.DeviceSettings
import com.taldera.android.sdk.sample.DeviceStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A DeviceStatus depends on DeviceSettings, so resolving it first resolves the settings and their
 * CORE cache.
 */
object DeviceStatusFactory : Function2<Scope, DefinitionParameters, DeviceStatus> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return DeviceStatus : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceStatus {
        // The settings come from the scope, so the status reads whatever DeviceSettings the scope
        // provides.
        return DeviceStatus(deviceSettings = scope.get<DeviceSettings>())
    }
}
