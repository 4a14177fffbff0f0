/*
 * Builds a BroadcastKeyParamsGenerator around the BroadcastKeySharing resolved from the Koin
 * scope; the decoder definition resolves the same type, and both therefore depend on the
 * KeyManager that BroadcastKeySharingDefinition uses to build it.
 */
package app.di.definitions

import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [BroadcastKeyParamsGenerator] to Koin
 */
object BroadcastKeyParamsGeneratorDefinition : Function2<Scope, DefinitionParameters, BroadcastKeyParamsGenerator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BroadcastKeyParamsGenerator {
        val broadcastKeySharing = scope.get<BroadcastKeySharing>()
        return BroadcastKeyParamsGenerator(broadcastKeySharing)
    }
}
