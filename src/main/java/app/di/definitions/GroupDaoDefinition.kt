/*
 * Exposes the GroupDao held by the AppDatabase that the Koin scope provides.
 */
package app.di.definitions

import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.io.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see [GroupDao]
 */
object GroupDaoDefinition : (Scope, DefinitionParameters) -> GroupDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroupDao {
        // The database is not built here. It comes from its own definition, and a missing one
        // makes get throw.
        val db = scope.get<AppDatabase>()
        return db.groupDao()
    }
}
