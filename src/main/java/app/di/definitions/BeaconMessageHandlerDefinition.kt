package app.di.definitions

import com.taldera.map.repos.PinRepository
import com.taldera.melmelor.conversation.data.BeaconMessageHandler
import org.koin.core.definition.Definition

/**
 * [BeaconMessageHandler]'s Koin definition
 */
val BeaconMessageHandlerDefinition: Definition<BeaconMessageHandler> = {
    BeaconMessageHandler(get<PinRepository>())
}
