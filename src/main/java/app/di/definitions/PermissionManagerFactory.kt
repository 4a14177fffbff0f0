package app.di.definitions

import com.taldera.base.managers.PermissionManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a [PermissionManager] with the app's [android.content.Context]
 */
object PermissionManagerFactory : Function2<Scope, DefinitionParameters, PermissionManager> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return PermissionManager : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionManager {
    // Uses androidContext(), so a Context must be registered when Koin starts, or resolution
    // fails. The definition parameters are ignored.
    return PermissionManager(scope.androidContext())
  }
}
