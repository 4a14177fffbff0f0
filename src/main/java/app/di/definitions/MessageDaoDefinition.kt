/*
 * Returns the MessageDao belonging to the AppDatabase resolved from the Koin scope.
 */
package app.di.definitions

import com.taldera.base.conversation.data.MessageDao
import com.taldera.base.io.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see [MessageDao]
 */
object MessageDaoDefinition : (Scope, DefinitionParameters) -> MessageDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageDao {
        // No database is opened here. get throws if the scope cannot supply an AppDatabase.
        val db = scope.get<AppDatabase>()
        return db.messageDao()
    }
}
