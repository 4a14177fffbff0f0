/*
 * Koin factory that assembles MeshNodeRepositoryImpl from four scope lookups: the mesh node,
 * conversation and group DAOs, plus the ContactImporter that ContactImporterFactory supplies. Each
 * of the four must be registered, or this resolution fails.
 */
package contact.di

import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.conversation.data.ConversationDao
import com.taldera.base.conversation.data.GroupDao
import com.taldera.contact.data.ContactImporter
import com.taldera.contact.data.MeshNodeRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MeshNodeRepositoryFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return MeshNodeRepositoryImpl(
            scope.get<MeshNodeDao>(),
            scope.get<ConversationDao>(),
            scope.get<GroupDao>(),
            scope.get<ContactImporter>(),
        )
    }
}
