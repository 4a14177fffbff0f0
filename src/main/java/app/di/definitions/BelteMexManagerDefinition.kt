package app.di.definitions

import com.taldera.base.managers.BelteMexManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [BelteMexManager] to Koin
 */
object BelteMexManagerDefinition : Function2<Scope, DefinitionParameters, BelteMexManager> {
    /**
     * No dependencies are needed; every resolution constructs a fresh BelteMexManager.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BelteMexManager {
        return BelteMexManager()
    }
}
