package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.MessageFactory
import com.taldera.base.conversation.MessageReceiver
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.debug_tools.DiagnosticLogger
import com.taldera.base.user.UserRepository
import com.taldera.modules.messaging.GMDeserializer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wires a MessageReceiver entirely from the scope. The definition parameters are ignored, so every
 * collaborator is whatever the scope currently provides.
 */
object MessageReceiverFactory : Function2<Scope, DefinitionParameters, MessageReceiver> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return MessageReceiver : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageReceiver {

    // Named arguments guard against mismatched slots if the MessageReceiver constructor order
    // changes. All eight dependencies must be resolvable, or construction fails.
    return MessageReceiver(
      connectionManager = scope.get<GTConnectionManager>(),
      messageFactory = scope.get<MessageFactory>(),
      conversationRepository = scope.get<ConversationRepository>(),
      meshNodeRepository = scope.get<MeshNodeRepository>(),
      deserializer = scope.get<GMDeserializer>(),
      diagnosticLogger = scope.get<DiagnosticLogger>(),
      cryptoRepository = scope.get<CryptoRepository>(),
      userRepository = scope.get<UserRepository>()
    )
  }
}
