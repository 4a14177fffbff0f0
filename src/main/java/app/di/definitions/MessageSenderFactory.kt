package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.crypto.Cryptographer
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.debug_tools.DiagnosticLogger
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wires a MessageSender entirely from scope dependencies. The definition parameters are ignored,
 * so callers cannot override any collaborator.
 */
object MessageSenderFactory : Function2<Scope, DefinitionParameters, MessageSender> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return MessageSender : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageSender {

    // Named arguments keep each dependency bound to the right slot. A reorder of the constructor
    // therefore cannot silently swap two repositories of compatible types.
    return MessageSender(
      connectionManager = scope.get<GTConnectionManager>(),
      userRepository = scope.get<UserRepository>(),
      diagnosticLogger = scope.get<DiagnosticLogger>(),
      cryptographer = scope.get<Cryptographer>(),
      cryptoRepository = scope.get<CryptoRepository>(),
      broadcastKeyRepository = scope.get<BroadcastKeyRepository>(),
      conversationRepository = scope.get<ConversationRepository>()
    )
  }
}
