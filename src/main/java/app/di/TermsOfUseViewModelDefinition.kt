/*
 * Builds a TermsOfUseViewModel for Koin with its one dependency resolved from the scope, ignoring
 * parameters; visible only inside this module.
 */
package app.di

import com.taldera.onboarding.tos.TermsOfUseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsOfUseViewModelDefinition : (Scope, DefinitionParameters) -> TermsOfUseViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsOfUseViewModel {
        return TermsOfUseViewModel(scope.get())
    }
}
