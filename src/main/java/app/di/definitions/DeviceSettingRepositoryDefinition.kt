/*
 * Builds a DeviceSettingRepository from the Android context, device settings, the core-type
 * GTCache, the connection manager and the group DAO, all resolved from the Koin scope.
 */
package app.di.definitions

import com.taldera.android.sdk.sample.DeviceSettings
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.modules.core.io.GTCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceSettingRepositoryDefinition : (Scope, DefinitionParameters) -> DeviceSettingRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceSettingRepository {
        val androidContext = scope.androidContext()
        val deviceSetting = scope.get<DeviceSettings>()
        // Passing CorePropertiesDefinition hands GTCache.CacheType.CORE to the GTCache definition,
        // which selects the core cache rather than the portal cache that
        // FrequencySlotRepositoryDefinition requests.
        val gtCache = scope.get<GTCache>(parameters = CorePropertiesDefinition)
        val connectionManager = scope.get<GTConnectionManager>()
        val groupDao = scope.get<GroupDao>()

        return DeviceSettingRepository(androidContext, deviceSetting, gtCache, connectionManager, groupDao)
    }
}
