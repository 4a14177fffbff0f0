/*
 * Returns the MessageSender that the Koin scope resolves for that type, constructing nothing
 * itself and ignoring the definition parameters.
 */
package app.di.definitions

import com.taldera.base.conversation.MessageSender
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [MessageSender] to Koin
 */
object MessageSenderDefinition : Function2<Scope, DefinitionParameters, MessageSender> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageSender {
        return scope.get<MessageSender>()
    }
}
