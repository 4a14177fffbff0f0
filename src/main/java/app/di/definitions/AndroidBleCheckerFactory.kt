package app.di.definitions

import android.content.Context
import com.taldera.modules.core.connection.AndroidBleChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Checks Bluetooth LE through whichever Context the scope has registered.
 */
object AndroidBleCheckerFactory : Function2<Scope, DefinitionParameters, AndroidBleChecker> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return AndroidBleChecker : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AndroidBleChecker {
        // The Context comes from scope.get rather than androidContext(). A Context binding must
        // therefore exist in the scope.
        return AndroidBleChecker(
            context = scope.get<Context>()
        )
    }
}
