package com.taldera.melmelor.conversation.data

import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.map.model.Pin
import com.taldera.map.repos.PinRepository

class BeaconMessageHandler(
    private val pinRepository: PinRepository
) : IncomingMessageHandler {
    override suspend fun handle(message: Message): IncomingMessageHandler.MessageAction {
        // Content that is not a Pin is dropped without touching the pin repository.
        val pin = message.content as? Pin ?: return IncomingMessageHandler.MessageAction.Ignore
        // The pin is stored before the text check, so even a pin without beacon text appears.
        pinRepository.createOrUpdatePin(pin)

        return if (pin.emergencyBeaconText.isEmpty()) {
            // pin without beacon text is only stored, not kept as a message
            IncomingMessageHandler.MessageAction.Ignore
        } else {
            // beacon with text is converted to a text message and saved
            message.type = MessageType.TEXT
            IncomingMessageHandler.MessageAction.Save(message)
        }
    }
}
