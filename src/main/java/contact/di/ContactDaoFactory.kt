/*
 * Koin factory that looks up the AppDatabase in the scope and returns its contact DAO, ignoring
 * any definition parameters.
 */
package contact.di

import com.taldera.base.io.AppDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactDaoFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return scope.get<AppDatabase>().contactDao()
    }
}
