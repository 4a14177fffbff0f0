/*
 * Creates a DeviceSettingViewModel wired to the DeviceSettingRepository and UserRepository
 * resolved from the Koin scope.
 */
package app.di.definitions

import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.setting.DeviceSettingViewModel
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceSettingViewModelDefinition : (Scope, DefinitionParameters) -> DeviceSettingViewModel {
    /**
     * The parameters argument is not forwarded, so callers cannot pass values through to the view
     * model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceSettingViewModel {
        val deviceSettingRepository = scope.get<DeviceSettingRepository>()
        val userRepository = scope.get<UserRepository>()
        return DeviceSettingViewModel(deviceSettingRepository, userRepository)
    }
}
