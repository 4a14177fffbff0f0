package app.di.definitions

import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.crypto.Cryptographer
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The Cryptographer combines crypto, broadcast key, user and conversation repositories, all
 * resolved from the scope. Definition parameters are ignored.
 */
object CryptographerFactory : Function2<Scope, DefinitionParameters, Cryptographer> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return Cryptographer : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Cryptographer {

        // Named arguments keep each repository in its intended slot. All four must resolve, or
        // construction fails.
        return Cryptographer(
            cryptoRepository = scope.get<CryptoRepository>(),
            broadcastKeyRepository = scope.get<BroadcastKeyRepository>(),
            userRepository = scope.get<UserRepository>(),
            conversationRepository = scope.get<ConversationRepository>()
        )
    }
}
