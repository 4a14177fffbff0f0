/*
 * Builds a KeyManager from the Android context held by the Koin scope, which needs that context
 * registered at start-up; BroadcastKeySharing and GarbageMan resolve this type.
 */
package app.di.definitions

import com.taldera.modules.encryption.key.KeyManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [KeyManager] to Koin
 */
object KeyManagerDefinition : Function2<Scope, DefinitionParameters, KeyManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): KeyManager {
        return KeyManager(scope.androidContext())
    }
}
