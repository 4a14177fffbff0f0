/*
 * Builds a BroadcastKeyDecoder around the BroadcastKeySharing resolved from the Koin scope, so
 * resolving the decoder also pulls in the KeyManager that BroadcastKeySharingDefinition needs to
 * build that dependency.
 */
package app.di.definitions

import com.taldera.base.crypto.qr.BroadcastKeyDecoder
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [BroadcastKeyDecoder] to Koin
 */
object BroadcastKeyDecoderDefinition : Function2<Scope, DefinitionParameters, BroadcastKeyDecoder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BroadcastKeyDecoder {
        val broadcastKeySharing = scope.get<BroadcastKeySharing>()
        return BroadcastKeyDecoder(broadcastKeySharing)
    }
}
