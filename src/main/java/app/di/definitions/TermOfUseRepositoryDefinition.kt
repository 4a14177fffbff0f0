/*
 * Builds a TermOfUseRepositoryImpl backed by the TosLocalSource from the Koin scope.
 */
package app.di.definitions

import com.taldera.base.tos.TermOfUseRepositoryImpl
import com.taldera.base.tos.TosLocalSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TermOfUseRepositoryDefinition : (Scope, DefinitionParameters) -> TermOfUseRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermOfUseRepositoryImpl {
        // Without a TosLocalSource definition in scope, get throws and no repository is made.
        val tosSource = scope.get<TosLocalSource>()
        return TermOfUseRepositoryImpl(tosSource)
    }
}
