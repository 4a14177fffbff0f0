/*
 * Assembles a ProConfigRepositoryImpl from six dependencies resolved from the Koin scope: a
 * portal-type GTCache, both config controllers, the AuthController, the BelteMexManager and the
 * UserRepository, handed to the constructor in that order.
 */
package app.di.definitions

import com.taldera.base.managers.BelteMexManager
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.user.UserRepository
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.portal.auth.AuthController
import com.taldera.modules.portal.beltemex.BelteMexConfigController
import com.taldera.modules.portal.proconfig.ConfigController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [ProConfigRepositoryImpl] to Koin
 */
object ProConfigRepositoryDefinition : Function2<Scope, DefinitionParameters, ProConfigRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProConfigRepositoryImpl {
        // PortalCacheParameters supplies CacheType.PORTAL as the first definition parameter,
        // selecting the portal cache rather than the core one that the firmware repository uses.
        val cache = scope.get<GTCache>(parameters = PortalCacheParameters)
        val configController = scope.get<ConfigController>()
        val belteMexConfigController = scope.get<BelteMexConfigController>()
        val authController = scope.get<AuthController>()
        val belteMexManager = scope.get<BelteMexManager>()
        val userRepository = scope.get<UserRepository>()

        return ProConfigRepositoryImpl(
            cache,
            configController,
            belteMexConfigController,
            authController,
            belteMexManager,
            userRepository
        )
    }
}
