/*
 * Supplies a DiagnosticLogger built from the diagnostic log, location log and user repositories
 * found in the Koin scope.
 */
package app.di.definitions

import com.taldera.base.debug_tools.DiagnosticLogger
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see [DiagnosticLogger]
 */
object DiagnosticLoggerDefinition : (Scope, DefinitionParameters) -> DiagnosticLogger {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DiagnosticLogger {
        // All three lookups happen before construction, so a missing definition fails here and no
        // logger is created.
        val diagnosticLogRepository = scope.get<DiagnosticLogRepository>()
        val locationLogRepository = scope.get<LocationLogRepository>()
        val userRepository = scope.get<UserRepository>()
        // Arguments are positional and must follow the DiagnosticLogger constructor order.
        return DiagnosticLogger(diagnosticLogRepository, locationLogRepository , userRepository)
    }
}
