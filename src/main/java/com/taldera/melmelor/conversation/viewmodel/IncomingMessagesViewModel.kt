/*
 * Listens for messages from the MessageReceiver and, for each one on the IO dispatcher, refreshes
 * the sender's MeshNode, makes sure a conversation exists for it, and then applies what the
 * type-specific handler decides. resolveAction picks the handler by message type and returns a
 * MessageAction; processMessage then saves the message, stamps active-user times, posts a QR key
 * alert, or does nothing. Conversation edits go through updateConversation, which only touches
 * conversations already stored. That is why ensureConversationForMessage must run before
 * processMessage.
 */
package com.taldera.melmelor.conversation.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.update.IncomingConversationInitializer
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.alerts.InAppMessageNotificationAction
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.MessageReceiver
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.isKeyExchange
import com.taldera.base.extensions.containsPli
import com.taldera.base.extensions.isShownInChatUi
import com.taldera.melmelor.NotificationCenter
import com.taldera.melmelor.conversation.data.BeaconMessageHandler
import com.taldera.melmelor.conversation.data.FrequencyMessageHandler
import com.taldera.melmelor.conversation.data.GroupMessageHandler
import com.taldera.melmelor.conversation.data.IncomingMessageHandler
import com.taldera.melmelor.conversation.data.KeyExchangeMessageHandler
import com.taldera.melmelor.conversation.data.MapMessageHandler
import com.taldera.melmelor.conversation.data.TextMessageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IncomingMessagesViewModel(
    internal val conversationRepository: ConversationRepository,
    private val messageReceiver: MessageReceiver,
    private val meshNodeRepository: MeshNodeRepository,
    private val notificationCenter: NotificationCenter,
    private val textMessageHandler: TextMessageHandler,
    private val mapMessageHandler: MapMessageHandler,
    private val groupMessageHandler: GroupMessageHandler,
    private val frequencyMessageHandler: FrequencyMessageHandler,
    private val beaconMessageHandler: BeaconMessageHandler,
    private val keyExchangeMessageHandler: KeyExchangeMessageHandler
) : ViewModel(),
    MessageReceiver.IncomingMessageListener {

    // Live event for QR pairing
    val broadcastAlert = SingleLiveEvent<IncomingMessageHandler.MessageAction.BroadcastKeyAlert>()

    /**
     * Registration happens once per view model instance and is undone in onCleared, so the
     * receiver stops calling a cleared instance.
     */
    init {
        messageReceiver.addIncomingMessageListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        messageReceiver.removeIncomingMessageListener(this)
    }

    /**
     * The three steps run in order inside one coroutine. If processMessage ran before
     * ensureConversationForMessage, updateConversation would find no conversation for a new sender
     * and silently skip the update.
     */
    override fun onIncomingMessage(message: Message) {
        viewModelScope.launch(Dispatchers.IO) {
            updateSenderNode(message)
            ensureConversationForMessage(message)
            processMessage(message)
        }
    }

    /**
     * Keep a registered activity up-to-date for incoming message UI notifications.
     */
    fun updateActivityForNotification(
        activity: AppCompatActivity,
        inAppMessageNotification: InAppMessageNotificationAction
    ) {
        notificationCenter.updateActivity(activity, inAppMessageNotification)
    }

    // ─────────────────────────────────────────
    // Incoming message processing
    // ─────────────────────────────────────────
    private suspend fun processMessage(message: Message) {
        val action = resolveAction(message)

        when (action) {
            is IncomingMessageHandler.MessageAction.Save -> {
                conversationRepository.saveMessage(action.message)
                // The lambda stamps the activity time and hands the conversation to
                // IncomingConversationInitializer. Whatever initialize returns is what gets
                // written back to the repository.
                updateConversation(
                    conversationId = message.conversationId,
                    updateConversation = { conversation ->
                        conversation.lastActiveTime = System.currentTimeMillis()
                        IncomingConversationInitializer(this@IncomingMessagesViewModel).initialize(conversation)
                    }
                )
                // The notification is built from the incoming message, not from action.message,
                // which is what was saved.
                notificationCenter.showMessageNotification(message)
            }
            is IncomingMessageHandler.MessageAction.ActiveUser -> {
                updateActiveUser(message)
            }
            is IncomingMessageHandler.MessageAction.BroadcastKeyAlert -> {
                // A BroadcastKeyAlert from a PUBLIC_KEY_REQUEST or PUBLIC_KEY_RESPONSE is dropped
                // here. postValue is used because this code runs on the IO dispatcher rather than
                // the main thread.
                if (message.type == MessageType.BROADCAST_QR) {
                    broadcastAlert.postValue(action)
                }
            }
            is IncomingMessageHandler.MessageAction.Ignore -> {
                // Nothing to do
            }
        }
    }

    /**
     * The sender gid doubles as the id of the ACTIVE_NODE conversation that
     * ensureConversationForMessage creates for non-chat messages. Every group the sender belongs
     * to gets the same time and lastPliSender.
     */
    private suspend fun updateActiveUser(message: Message) {
        val nowSeconds = System.currentTimeMillis()
        // The time is captured once, so the sender's own conversation and all shared groups
        // receive an identical value.
        val updateLastActivityTimeAndLastPliSender: suspend (Long) -> Unit = { conversationId: Long ->
            updateConversation(conversationId) {
                it.lastActiveTime = nowSeconds
                it.lastPliSender = message.senderGid
                it
            }
        }

        // First update active user conversation.
        updateLastActivityTimeAndLastPliSender(message.senderGid)

        // Now we also want to update the sender's active status in all groups we have in common.
        val groupsInCommon = conversationRepository.getGroupsByMember(message.senderGid)
        // A null result from getGroupsByMember is treated as no shared groups.
        for (groupConversation in groupsInCommon ?: emptyList()) {
            updateLastActivityTimeAndLastPliSender(groupConversation.conversationGid)
        }
    }

    /**
     * Will update Active Node in MeshNode only
     */
    private suspend fun updateSenderNode(message: Message) {
        // An unknown sender gets a new MeshNode, which is filled in below and stored through
        // updateNode like an existing one.
        var sender = meshNodeRepository.getNodeByGid(message.senderGid)
        if (sender == null) {
            sender = MeshNode()
        }

        // A contact keeps its stored call sign. An empty call sign in the message never overwrites
        // one either.
        if (message.callSign.isNotEmpty() && !sender.isContact) {
            sender.callSign = message.callSign
        }

        // A freshly created MeshNode is saved under the sender's gid. A stored node already holds
        // it, a phone contact's with the country code in front, which the setter would add again.
        if (sender.gid != message.senderGid) sender.gid = message.senderGid

        // Only messages carrying a PLI count as activity. Other messages still save the node but
        // leave lastActiveTime unchanged.
        if (message.containsPli()) {
            val nowSeconds = System.currentTimeMillis()
            sender.lastActiveTime = nowSeconds
        }

        meshNodeRepository.updateNode(sender)
    }

    /**
     * Several types can share a handler; for example, PLI and COMMS_CHECK both go to
     * mapMessageHandler. Any type not listed resolves to Ignore, so it is neither saved nor
     * notified.
     */
    private suspend fun resolveAction(message: Message): IncomingMessageHandler.MessageAction {
        return when (message.type) {
            MessageType.TEXT -> textMessageHandler.handle(message)
            MessageType.MAP_OBJECT,
            MessageType.PLI,
            MessageType.SHARED_LOCATION,
            MessageType.COMMS_CHECK,
            MessageType.MANUAL_PLI -> mapMessageHandler.handle(message)
            MessageType.FREQUENCY -> frequencyMessageHandler.handle(message)
            MessageType.GROUP_CREATION -> groupMessageHandler.handle(message)
            MessageType.PUBLIC_KEY_REQUEST,
            MessageType.PUBLIC_KEY_RESPONSE,
            MessageType.BROADCAST_QR -> keyExchangeMessageHandler.handle(message)
            MessageType.EMERGENCY_BEACON -> beaconMessageHandler.handle(message)
            else -> IncomingMessageHandler.MessageAction.Ignore
        }
    }

    /**
     * This is a no-op when the repository has no container for the id or the container holds no
     * conversation. It never creates one; ensureConversation does that.
     */
    private suspend fun updateConversation(
        conversationId: Long,
        updateConversation: suspend (conversation: Conversation) -> Conversation
    ) {
        val conversationContainer = conversationRepository.getConversation(conversationId)
            ?: return
        val conversation = conversationContainer.conversation
            ?: return

        conversationRepository.updateConversation(updateConversation(conversation))
    }

    /**
     * The existence check keeps a second message in the same conversation from creating a
     * duplicate.
     */
    private suspend fun ensureConversation(conversationId: Long, conversationType: ConversationType) {
        if (!conversationRepository.conversationExists(conversationId)) {
            conversationRepository.createAndSaveConversation(conversationId, conversationType)
        }
    }

    /**
     * Chat messages get their own conversation id and type. Other messages, except key exchanges,
     * get an ACTIVE_NODE conversation keyed by the sender gid. Non-chat key-exchange messages
     * create no conversation at all.
     */
    private suspend fun ensureConversationForMessage(message: Message) {
        if (message.isShownInChatUi()) {
            ensureConversation(message.conversationId, message.conversationType)
        } else if (!message.type.isKeyExchange()) {
            ensureConversation(message.senderGid, ConversationType.ACTIVE_NODE)
        }
    }
}
