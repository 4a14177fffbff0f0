package app.di.definitions

import com.taldera.base.io.AppDatabase
import com.taldera.base.user.UserDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Hands out the DAO owned by the AppDatabase resolved from the scope.
 */
object UserDaoFactory : Function2<Scope, DefinitionParameters, UserDao> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return UserDao : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserDao {
        // Every DAO returned here shares the same underlying database as that AppDatabase
        // instance.
        return scope.get<AppDatabase>().userDao()
    }
}
