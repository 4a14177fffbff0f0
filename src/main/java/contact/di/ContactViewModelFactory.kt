/*
 * Koin factory that creates a ContactViewModel on every call, taking its MeshNodeRepository from
 * the scope, so that repository must already be registered to resolve.
 */
package contact.di

import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.contact.ContactViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactViewModelFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return ContactViewModel(
            scope.get<MeshNodeRepository>(),
        )
    }
}
