package app.di.definitions

import com.taldera.base.crypto.data.CryptoRepositoryImpl
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.modules.encryption.algorithm.BroadcastKeySharing
import com.taldera.modules.encryption.algorithm.ECDHEncryption
import com.taldera.modules.encryption.key.KeyManager
import com.taldera.modules.encryption.utils.RandomGenerator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Most collaborators come from the scope, but the encryption algorithm is fixed here and cannot be
 * replaced through DI.
 */
object CryptoRepositoryImplFactory : Function2<Scope, DefinitionParameters, CryptoRepositoryImpl> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return CryptoRepositoryImpl : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CryptoRepositoryImpl {
        // ECDHEncryption is passed directly, not resolved. The logger slot takes a
        // DiagnosticLogRepository rather than a DiagnosticLogger.
        return CryptoRepositoryImpl(
            keyManager = scope.get<KeyManager>(),
            ecdhEncryption = ECDHEncryption,
            randomGenerator = scope.get<RandomGenerator>(),
            broadcastKeySharing = scope.get<BroadcastKeySharing>(),
            diagnosticLogRepository = scope.get<DiagnosticLogRepository>()
        )
    }
}
