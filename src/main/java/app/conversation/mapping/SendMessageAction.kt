/*
 * Guards one outgoing send and then performs it through the shared view model's connection
 * manager, device setting repository, conversation repository and message sender. send is a
 * suspend function, so it must run inside a coroutine. The three checks run in a fixed order, and
 * only the first one that fails posts its state. For example, a device that is disconnected and
 * also has relay on posts only the not-connected state.
 */
package app.conversation.mapping

import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.Message
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.setting.model.ModeState
import java.util.Date

/**
 * Posts a conversation state and stops when the device is not connected or in relay or listen only mode;
 * otherwise saves the message, updates the conversation and sends the message.
 */
class SendMessageAction(
    private val viewModel: OutgoingMessagesViewModel,
    private val conversation: Conversation,
    private val message: Message
) {
    suspend fun send() {
        if (!viewModel.connectionManager.isConnected) {
            viewModel.conversationState.postValue(OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED)
            return
        }
        if (viewModel.deviceSettingRepository.getModeState(DeviceSettingRepository.SettingType.RELAY) == ModeState.ON) {
            viewModel.conversationState.postValue(OutgoingMessagesViewModel.ConversationState.RELAY_ON)
            return
        }
        if (viewModel.deviceSettingRepository.getModeState(DeviceSettingRepository.SettingType.LISTEN_ONLY) == ModeState.ON) {
            viewModel.conversationState.postValue(OutgoingMessagesViewModel.ConversationState.LISTEN_ONLY_ON)
            return
        }

        if (conversation.isActiveUser()) {
            conversation.updateActiveStatus()
        }
        // The message takes the conversation's type before it is saved, so the stored row matches
        // the type later passed to sendMessage.
        message.conversationType = conversation.conversationType
        // The id returned by saveMessage is written back first, so playSoundIfActive and
        // sendMessage receive a message that carries its stored id.
        message.id = viewModel.conversationRepository.saveMessage(message)
        conversation.modifiedDate = Date()
        viewModel.conversationRepository.updateConversation(conversation)
        viewModel.playSoundIfActive(message)

        viewModel.messageSender.sendMessage(message, conversation.conversationType)
    }
}
