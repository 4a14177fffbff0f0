package app.di.definitions

import com.taldera.base.io.AppDatabase
import com.taldera.base.crypto.db.CryptoKeyDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns the crypto key DAO owned by the scope's AppDatabase.
 */
object CryptoKeyDaoFactory : Function2<Scope, DefinitionParameters, CryptoKeyDao> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return CryptoKeyDao : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CryptoKeyDao {
        // This DAO shares its database with UserDao, since both come from the same AppDatabase
        // resolution.
        return scope.get<AppDatabase>().cryptoKeyDao()
    }
}
