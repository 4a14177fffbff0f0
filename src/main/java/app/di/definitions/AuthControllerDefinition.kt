/*
 * Builds a new AuthController on each invoke, giving it only the Android context held by the Koin
 * scope.
 */
package app.di.definitions

import com.taldera.modules.portal.auth.AuthController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see [AuthController]
 */
object AuthControllerDefinition : (Scope, DefinitionParameters) -> AuthController {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthController {
        // androidContext() throws when the Koin application was started without an Android
        // context.
        return AuthController(context = scope.androidContext())
    }
}
