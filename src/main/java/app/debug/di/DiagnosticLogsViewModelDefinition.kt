/*
 * Koin definition function that builds the diagnostic logs view model from the log repository and
 * the connection manager, both resolved from the calling scope.
 */
package app.debug.di

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.debug_tools.logs.DiagnosticLogsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [DiagnosticLogsViewModel]
 */

object DiagnosticLogsViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The repository is looked up by its DiagnosticLogRepository type, so a binding must exist
     * under that type. The params argument is ignored.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val repository = it.get<DiagnosticLogRepository>()
        val gtConnectionManager = it.get<GTConnectionManager>()
        return DiagnosticLogsViewModel(repository, gtConnectionManager)
    }
}
