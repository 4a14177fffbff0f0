/*
 * Builds BroadcastKeySharing from the KeyManager resolved out of the Koin scope; the QR key
 * decoder and parameter generator definitions both resolve this type, so a KeyManager must be
 * resolvable first.
 */
package app.di.definitions

import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.modules.encryption.key.KeyManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [BroadcastKeySharing] to Koin
 */
object BroadcastKeySharingDefinition : Function2<Scope, DefinitionParameters, BroadcastKeySharing> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BroadcastKeySharing {
        val keyManager = scope.get<KeyManager>()
        return BroadcastKeySharing(keyManager)
    }
}
