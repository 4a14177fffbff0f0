package app.di.definitions

import com.taldera.base.user.UserRepository
import com.taldera.base.user.UserViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the view model from the scope's UserRepository and the application Context. The
 * definition parameters are ignored.
 */
object UserViewModelFactory : Function2<Scope, DefinitionParameters, UserViewModel> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return UserViewModel : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): UserViewModel {
    // Arguments are positional, so this order must match the UserViewModel constructor: the
    // repository first, then the context.
    return UserViewModel(
      scope.get<UserRepository>(), // Get the UserRepository instance
      scope.androidContext() // Get the app context
    )
  }
}
