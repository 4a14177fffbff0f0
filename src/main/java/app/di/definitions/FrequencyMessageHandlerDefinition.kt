package app.di.definitions

import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.melmelor.conversation.data.FrequencyMessageHandler
import org.koin.core.definition.Definition

/**
 * [FrequencyMessageHandler]'s Koin definition
 */
val FrequencyMessageHandlerDefinition: Definition<FrequencyMessageHandler> = {
    FrequencyMessageHandler(get<FrequencySlotRepository>())
}
