package app.di.definitions

import com.taldera.base.io.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides the diagnostic log DAO of [AppDatabase] to Koin
 */
object DiagnosticLogDaoDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * Declared as Any, so Koin sees no concrete type for the DAO returned here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return scope.get<AppDatabase>().diagnosticLogDao()
    }
}
