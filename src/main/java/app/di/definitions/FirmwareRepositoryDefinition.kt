/*
 * Assembles a FirmwareRepositoryImpl from four dependencies resolved out of the Koin scope: the
 * FirmwareController, the core-type GTCache, the UserRepository and the ResourceLoader, passed to
 * the constructor in that order.
 */
package app.di.definitions

import com.taldera.base.firmware.data.FirmwareRepositoryImpl
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.ResourceLoader
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.portal.firmware.FirmwareController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [FirmwareRepositoryImpl] to Koin
 */
object FirmwareRepositoryDefinition : Function2<Scope, DefinitionParameters, FirmwareRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirmwareRepositoryImpl {
        val firmwareController = scope.get<FirmwareController>()
        // CoreCacheParameters is passed as the parameter builder, so the GTCache definition
        // receives CacheType.CORE as its first parameter and not the portal type.
        val coreCache = scope.get<GTCache>(parameters = CoreCacheParameters)
        val userRepository = scope.get<UserRepository>()
        val resourceLoader = scope.get<ResourceLoader>()

        return FirmwareRepositoryImpl(
            firmwareController,
            coreCache,
            userRepository,
            resourceLoader
        )
    }
}
