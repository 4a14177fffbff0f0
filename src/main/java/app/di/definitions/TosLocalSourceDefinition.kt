/*
 * Creates a TosLocalSource bound to the Android context that the Koin scope provides, ignoring
 * definition parameters; each invocation constructs a separate instance.
 */
package app.di.definitions

import com.taldera.base.tos.TosLocalSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [TosLocalSource] to Koin
 */
object TosLocalSourceDefinition : Function2<Scope, DefinitionParameters, TosLocalSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TosLocalSource {
        return TosLocalSource(scope.androidContext())
    }
}
