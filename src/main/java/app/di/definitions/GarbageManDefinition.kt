/*
 * Builds a GarbageMan from the Application, AppDatabase, GTConnectionManager and KeyManager, each
 * resolved from the Koin scope, so all four must have definitions registered before a GarbageMan
 * is requested.
 */
package app.di.definitions

import android.app.Application
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.io.AppDatabase
import com.taldera.base.io.GarbageMan
import com.taldera.modules.encryption.key.KeyManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [GarbageMan] to Koin
 */
object GarbageManDefinition : Function2<Scope, DefinitionParameters, GarbageMan> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GarbageMan {
        val application = scope.get<Application>()
        val db = scope.get<AppDatabase>()
        val connectionManager = scope.get<GTConnectionManager>()
        val keyManager = scope.get<KeyManager>()

        // Argument order matches the constructor: application, database, connection manager, key
        // manager.
        return GarbageMan(application, db, connectionManager, keyManager)
    }
}
