package app.di.definitions

import com.taldera.map.repos.PinRepository
import com.taldera.melmelor.conversation.data.MapMessageHandler
import org.koin.core.definition.Definition

/**
 * [MapMessageHandler]'s Koin definition
 */
internal val MapMessageHandlerDefinition: Definition<MapMessageHandler> = {
    MapMessageHandler(get<PinRepository>(), get(), get(), get())
}
