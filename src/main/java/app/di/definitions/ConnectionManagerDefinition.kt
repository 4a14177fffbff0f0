package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see GTConnectionManager
 */
object ConnectionManagerDefinition : (Scope, DefinitionParameters) -> GTConnectionManager {
    /**
     * Scope and parameters are ignored; each call constructs a new GTConnectionManager with no
     * dependencies.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GTConnectionManager {
        return GTConnectionManager()
    }
}
