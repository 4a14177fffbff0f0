/*
 * Stores a received frequency slot in the frequency repository, then always asks for the incoming
 * message itself to be saved as well.
 */
package com.taldera.melmelor.conversation.data

import com.taldera.base.conversation.models.Message
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.model.ProFrequencySlot

class FrequencyMessageHandler(
    private val frequencyRepository: FrequencySlotRepository
) : IncomingMessageHandler {
    override suspend fun handle(message: Message): IncomingMessageHandler.MessageAction {
        // The content must be a ProFrequencySlot: this plain cast throws ClassCastException for
        // any other type, whereas the pin handler uses a safe cast and returns Ignore.
        frequencyRepository.addCustomFrequencySlot(message.content as ProFrequencySlot)
        return IncomingMessageHandler.MessageAction.Save(message)
    }
}
