/*
 * Builds a LoginViewModel for Koin from the Android application plus two further dependencies that
 * the scope resolves by their parameter types.
 */
package app.di

import com.taldera.onboarding.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, DefinitionParameters) -> LoginViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel {
        return LoginViewModel(scope.androidApplication(), scope.get(), scope.get())
    }
}
