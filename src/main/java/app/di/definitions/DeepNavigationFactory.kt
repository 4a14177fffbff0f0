package app.di.definitions

import android.content.Context
import com.taldera.base.navigation.DeepNavigation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves whichever Context the scope has registered, not androidContext(). Navigation therefore
 * uses that registered Context.
 */
object DeepNavigationFactory : Function2<Scope, DefinitionParameters, DeepNavigation> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return DeepNavigation : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeepNavigation {
    // A named argument keeps the Context binding explicit.
    return DeepNavigation(
      context = scope.get<Context>()
    )
  }
}
