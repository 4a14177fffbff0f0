package app.di.definitions

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.melmelor.conversation.data.GroupMessageHandler
import org.koin.core.definition.Definition

/**
 * [GroupMessageHandler]'s Koin definition
 */
val GroupMessageHandlerDefinition: Definition<GroupMessageHandler> = {
    GroupMessageHandler(get<GTConnectionManager>(), get(), get())
}
