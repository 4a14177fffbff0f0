package app.di.definitions

import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the connection view model. The definition parameters it receives are not forwarded to any
 * of its dependencies.
 */
object ConnectionViewModelFactory : Function2<Scope, DefinitionParameters, ConnectionViewModel> {

  /**
   * @param scope : scope is the scope within which the definition is considered
   * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
   * @return ConnectionViewModel : An instance created using the arguments from [scope] and [parameters]
   *
   */

  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectionViewModel {
    // The UserRepository is requested with CoreCacheParams, which supplies GTCache.CacheType.CORE
    // as its definition parameter. The other four dependencies are resolved without parameters.
    return ConnectionViewModel(
      connectionManager = scope.get<GTConnectionManager>(),
      deviceStatus = scope.get<DeviceStatus>(),
      conversationRepository = scope.get<ConversationRepository>(),
      diagnosticLogRepository = scope.get<DiagnosticLogRepository>(),
      userRepository = scope.get<UserRepository>(parameters = CoreCacheParams)
    )
  }
}
