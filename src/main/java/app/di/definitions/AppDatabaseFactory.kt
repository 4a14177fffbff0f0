package app.di.definitions

import com.taldera.base.io.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The database is built from the application Context, so it does not hold a reference to any
 * Activity.
 */
object AppDatabaseFactory : Function2<Scope, DefinitionParameters, AppDatabase> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return AppDatabase : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppDatabase {
        // Each invocation calls AppDatabase.build. The definition parameters are ignored.
        return AppDatabase.build(scope.androidContext())
    }
}
