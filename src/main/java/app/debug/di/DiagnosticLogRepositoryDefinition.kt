/*
 * Koin definition function that builds the diagnostic log repository from a DAO and a resource
 * loader, both resolved from the scope Koin passes in.
 */
package app.debug.di

import com.taldera.base.debug_tools.data.DiagnosticLogDao
import com.taldera.base.utilities.ResourceLoader
import com.taldera.debug_tools.logs.DiagnosticLogRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [DiagnosticLogRepositoryImpl]
 */

object DiagnosticLogRepositoryDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The params argument is never read. Both lookups throw if no definition for that type is
     * reachable from this scope.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val dao = it.get<DiagnosticLogDao>()
        val resourceLoader = it.get<ResourceLoader>()
        return DiagnosticLogRepositoryImpl(dao, resourceLoader)
    }
}
