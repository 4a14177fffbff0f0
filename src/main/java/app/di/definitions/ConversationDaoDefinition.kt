/*
 * Hands out the ConversationDao taken from the AppDatabase in the same Koin scope, without opening
 * a database itself.
 */
package app.di.definitions

import com.taldera.base.conversation.data.ConversationDao
import com.taldera.base.io.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see [ConversationDao]
 */
object ConversationDaoDefinition : (Scope, DefinitionParameters) -> ConversationDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConversationDao {
        // If no AppDatabase definition is reachable from this scope, get throws and no DAO is
        // returned.
        val db = scope.get<AppDatabase>()
        return db.conversationDao()
    }
}
