package app.di.definitions

import com.taldera.base.user.UserDao
import com.taldera.base.user.UserRepositoryImpl
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.portal.auth.AuthController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Always builds the repository on the USER cache folder. Incoming definition parameters are
 * ignored, so callers cannot choose another cache type.
 */
object UserRepositoryFactory : Function2<Scope, DefinitionParameters, UserRepositoryImpl> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return UserRepositoryImpl : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): UserRepositoryImpl {
    // UserCacheParams supplies CacheType.USER as the first parameter, which GTCacheFactory reads
    // to pick the folder.
    return UserRepositoryImpl(
      userDao = scope.get<UserDao>(),
      userCache = scope.get<GTCache>(parameters = UserCacheParams), // Get the User Cache instance
      authService = scope.get<AuthController>()
    )
  }
}
