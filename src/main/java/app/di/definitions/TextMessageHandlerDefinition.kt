package app.di.definitions

import com.taldera.melmelor.conversation.data.TextMessageHandler
import org.koin.core.definition.Definition

/**
 * [TextMessageHandler]'s Koin definition
 */
internal val TextMessageHandlerDefinition: Definition<TextMessageHandler> = {
    TextMessageHandler()
}
