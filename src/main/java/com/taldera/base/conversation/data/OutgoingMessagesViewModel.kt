package com.taldera.base.conversation.data

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.mapping.DateHeaderInserter
import app.conversation.mapping.SendMapObjectAction
import app.conversation.mapping.SendMessageAction
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.base.R
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.MessageFactory
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.conversation.models.Group
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.isKeyExchange
import com.taldera.base.extensions.isShownInChatUi
import com.taldera.base.extensions.shouldShowNotification
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.location.AutomaticLocationSharingRepository
import com.taldera.base.managers.GpsCurrentLocation
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.Pin
import com.taldera.base.repos.NotificationRepository
import com.taldera.base.router.MapHandler
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.ResourceLoader
import com.taldera.base.utilities.playSoundFromUri
import com.taldera.modules.core.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.taldera.base.BROADCAST_GID
import com.taldera.base.EMERGENCY_GID
import com.taldera.base.TALDERA_HQ_GID

/**
 * Handles all outgoing messages
 */
class OutgoingMessagesViewModel(
        internal val conversationRepository: ConversationRepository,
        private val userRepository: UserRepository,
        private val meshNodeRepository: MeshNodeRepository,
        private val notificationRepository: NotificationRepository,
        private val messageFactory: MessageFactory,
        internal val messageSender: MessageSender,
        internal val connectionManager: GTConnectionManager,
        private val gpsCurrentLocation: GpsCurrentLocation,
        private val mapHandler: MapHandler,
        private val pliRepository: AutomaticLocationSharingRepository,
        internal val deviceSettingRepository: DeviceSettingRepository,
        resourceLoader: ResourceLoader
) : ViewModel(), MessageSender.MessageStatusListener {

    private lateinit var currentUser: User
    private var currentConversationData: LiveData<ConversationWithMessages> = MutableLiveData()
    val conversationState = SingleLiveEvent<ConversationState>()
    val clickOptions = SingleLiveEvent<Pair<Message, ClickOption>>() // Message to click option
    val longClickOptions = SingleLiveEvent<Pair<Message, List<LongClickOption>>>() // List of options for a certain message
    val attachmentOptions = SingleLiveEvent<List<AttachmentOption>>()

    enum class ConversationState {
        RELAY_ON,
        LISTEN_ONLY_ON,
        TALDERA_NOT_CONNECTED,
        NO_LOCATION,
        IDLE
    }

    enum class LongClickOption(@StringRes val stringRes: Int) {
        SEND_MESSAGE(R.string.long_press_dialog_send_message),
        ADD_CONTACT(R.string.long_press_dialog_add_contact),
        COPY_TEXT(R.string.long_press_dialog_copy_text),
        DELETE(R.string.long_press_dialog_delete_mode),
        RESEND(R.string.resend_button)
    }

    enum class ClickOption {
        RETRY,
        SHOW_MAP_OBJECT,
        ZOOM_MAP_OBJECT,
        FREQUENCY_OPTIONS,
        NOTHING
    }

    sealed class AttachmentOption(@StringRes val stringRes: Int) {

        class Pli(
                @StringRes stringResource: Int,
                val isPliEnabled: Boolean,
                val pliConversationType: ConversationType
        ) : AttachmentOption(stringResource)

        class Location(
                @StringRes stringResource: Int
        ) : AttachmentOption(stringResource)

        class MapObject(
                @StringRes stringResource: Int
        ) : AttachmentOption(stringResource)

        class Frequency(
                @StringRes stringResource: Int
        ) : AttachmentOption(stringResource)
    }

    init {
        messageSender.addMessageStatusListener(this)
        // currentUser stays uninitialized if there is no current user or this has not finished
        // yet. sendCurrentLocation and onMessageStatusUpdate depend on it.
        viewModelScope.launch {
            userRepository.getCurrentUser()?.let {
                currentUser = it
            }
        }
    }

    override fun onCleared() {
        messageSender.removeMessageStatusListener(this)
        super.onCleared()
    }

    fun getCurrentConversation(): Conversation? {
        return currentConversationData.value?.conversation
    }

    /**
     * Loads the conversation with the launch mode's gid from the database.
     * If the conversation doesn't exist creates a new private or emergency one with that gid.
     */
    fun getConversation(conversationLaunchMode: ConversationLaunchMode): LiveData<ConversationWithMessages> {
        // This runs asynchronously, so the LiveData below is assigned and returned before the
        // conversation is created or marked as read. Observers attached to an earlier result keep
        // watching the old LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            val existingConversation =
                    // checks if conversation already exists,
                    if (!conversationRepository.conversationExists(conversationLaunchMode.conversationGid)) {
                        // if no, create a new one and return it
                        val type = if (conversationLaunchMode.conversationGid == EMERGENCY_GID) {
                            ConversationType.EMERGENCY
                        } else {
                            ConversationType.PRIVATE
                        }
                        conversationRepository.createAndSaveConversation(conversationLaunchMode.conversationGid, type)
                    } else {
                        // if yes, return the already existing conversation
                        conversationRepository.getConversation(conversationLaunchMode.conversationGid)?.conversation
                    }

            // After retrieving existing or creating new conversation
            // process the launch mode for it
            existingConversation?.let {
                processLaunchMode(conversationLaunchMode, it)
            }
        }
        // Gets current LiveData
        currentConversationData = Transformations.map(conversationRepository.getConversationLiveData(conversationLaunchMode.conversationGid)) { conversationWithMessages ->
            // Keep only the messages that belong in the chat, with a date header before each day's first
            DateHeaderInserter.instance.apply(conversationWithMessages?.apply {
                // This reassigns messages on the emitted object itself. Anything reading this
                // conversation afterwards, including deleteConversationIfEmpty, sees only
                // chat-visible messages.
                messages = messages.filter { message -> message.isShownInChatUi() }
            }) as ConversationWithMessages?
        }
        return currentConversationData
    }

    private fun processLaunchMode(conversationLaunchMode: ConversationLaunchMode, conversation: Conversation): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            markAsRead(conversation)
            SendMapObjectAction(this@OutgoingMessagesViewModel, conversationLaunchMode, conversation).send()
        }
    }

    /**
     * Fetches contact from the repository and provides it to the contactLoaded callback
     */
    fun getConversationContact(
            contactGid: Long = -1,
            onContactLoaded: ((MeshNode) -> Unit)): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            currentConversationData.value?.let { conversationWithMessages ->
                var contact: MeshNode? = null
                // If contactGid hasn't been passed, get the contact from the conversationGid
                if (contactGid <= 0) {
                    contact = meshNodeRepository.getNodeByGid(conversationWithMessages.conversation.conversationGid)
                } else {
                    // If contactGid has been passed use it to get the contact
                    contact = meshNodeRepository.getNodeByGid(contactGid)
                }

                // If contact is null create new Contact and assign it the gid that was looked up
                if (contact == null) {
                    // An unknown gid still yields a MeshNode carrying that gid, so the callback
                    // always fires once a conversation is loaded.
                    contact = MeshNode().apply {
                        gid = if (contactGid <= 0) conversationWithMessages.conversation.conversationGid else contactGid
                    }
                }
                // Now when we have a contact switch to Main thread and deliver the data
                withContext(Dispatchers.Main) {
                    onContactLoaded(contact)
                }
            }
        }
    }

    /**
     * Fetches group for conversation and provides it to the provided callback
     */
    fun getConversationGroup(onGroupLoaded: ((Group) -> Unit)): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val currentConversationWithMessages = currentConversationData.value ?: return@launch // if conversation doesn't exist quit
            val group = conversationRepository.getGroup(currentConversationWithMessages.conversation?.conversationGid
                    ?: return@launch)

            // If the conversation has no group, the callback is never called.
            group?.let {
                withContext(Dispatchers.Main) {
                    onGroupLoaded(it)
                }
            }
        }
    }

    /**
     * Creates a Message from the given (or current) Conversation and the MapObject and sends it
     */
    fun sendMapObjectMessage(mapObject: MapObject, conversation: Conversation? = null): Job {
        return viewModelScope.launch {
            val conversationToSend = conversation ?: getCurrentConversation() ?: return@launch
            messageFactory.createMessageFrom(conversationToSend, mapObject).let { message ->
                sendMessage(message, conversationToSend)
            }
        }
    }

    fun broadcastMapObjectMessage(mapObject: MapObject) {
        viewModelScope.launch {
            // If nothing is stored under this gid, broadcast is null and sendMapObjectMessage
            // falls back to the current conversation.
            val broadcast: Conversation? = conversationRepository.getConversation(BROADCAST_GID)?.conversation
            sendMapObjectMessage(mapObject, broadcast)
        }
    }

    /**
     * Creates Text Message from provided Conversation and provided Text
     */
    fun sendTextMessage(text: String): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // step 0 - validation
            if (text.isEmpty()) return@launch

            // step 1 - get current loaded conversation
            currentConversationData.value?.let { currentConversation ->
                // step 2 - create and send Message from Text
                messageFactory.createMessageFrom(currentConversation.conversation, text).let { message ->
                    sendMessage(message, currentConversation.conversation)
                }
            }
        }
    }

    /**
     * GlobalScope lets the delete finish even after viewModelScope is cancelled. Because the
     * message list was filtered, a private conversation whose only messages are hidden from chat
     * counts as empty and is deleted.
     */
    fun deleteConversationIfEmpty() = GlobalScope.launch {
        // if currentConversationData is null, nothing will happen
        var currentConversationData = currentConversationData.value
        // if the conversation is null, nothing will happen
        if (currentConversationData != null && currentConversationData.messages.isEmpty()) {
            // if the conversation is not Private, (ex. Group, Emergency or Broadcast) a conversation shall not be deleted
            if (currentConversationData.conversation.isPrivate()) {
                // Delete the demanded conversation
                conversationRepository.deleteConversation(currentConversationData.conversation)
            }
        }
    }

    fun sendMessage(message: Message): Job {
        return viewModelScope.launch {
            currentConversationData.value?.let { conversationWithMessages ->
                sendMessage(message, conversationWithMessages.conversation)
            }
        }
    }

    private fun sendMessage(message: Message, conversation: Conversation): Job {
        return viewModelScope.launch {
            SendMessageAction(this@OutgoingMessagesViewModel, conversation, message).send()
        }
    }

    /**
     * Plays the sending sound for messages that show a notification, if sound is enabled
     */
    internal fun playSoundIfActive(message: Message) {
        if (message.shouldShowNotification() && notificationRepository.isSoundEnabled()) {
            notificationRepository.getSendingMessageSound()?.let { sound ->
                if (sound.toString().isNotEmpty()) {
                    playSoundFromUri(TaldeRa.context, sound)
                }
            }
        }
    }

    /**
     * Used to send PINs with the user's current location
     */
    fun sendCurrentLocation(): Job {
        return viewModelScope.launch {
            val location = gpsCurrentLocation.getLocation()
            if (location != null) {
                currentConversationData.value?.let { conversation ->
                    // Create a Pin to be sent
                    val testingLocation = Pin().apply {
                        if (this@OutgoingMessagesViewModel::currentUser.isInitialized) {
                            name = currentUser.callSign
                        }
                        longitude = location.longitude
                        latitude = location.latitude
                        // The accuracy is truncated, not rounded: for example, 4.8 becomes 4.
                        accuracy = location.accuracy.toInt()
                        // The timestamp is the time the pin is built, not the time of the GPS fix.
                        gpsTimestamp = System.currentTimeMillis()
                        pinType = Pin.PinType.MY_LOCATION_PIN
                    }
                    // Create the message from the Pin and send it
                    messageFactory.createMessageFrom(conversation.conversation, testingLocation as MessageContent).let { message ->
                        sendMessage(message, conversation.conversation)
                    }
                } ?: conversationState.postValue(ConversationState.NO_LOCATION)
            } else {
                conversationState.postValue(ConversationState.NO_LOCATION)
            }
        }
    }

    fun sendFrequency(frequency: ProFrequencySlot): Job {
        return viewModelScope.launch {
            currentConversationData.value?.let { conversation ->
                messageFactory.createMessageFrom(conversation.conversation, frequency as MessageContent).let { message ->
                    sendMessage(message, conversation.conversation)
                }
            }
        }
    }

    override fun onMessageStatusUpdate(message: Message) {
        // check if PIN is of type MY_LOCATION_PIN or Comm, if it is request jaldevel
        if (message.status == MessageStatus.SENDING && message.conversationType == ConversationType.BROADCAST) {
            // Only SENDING broadcast messages get here, and PLI or comm pins are excluded. Map
            // objects that are not Pins also pass this check, because the cast yields null.
            if ((message.content as? Pin)?.isPliOrComm != true) {
                // if current location pin request jaldevel
                if ((message.content as? Pin)?.isUserLocationPin == true) {
                    JaldevelRequestCenter.requestJaldevel()
                }else{
                    // Get the message content as a Map Object
                    (message.content as? MapObject)?.let { mapObject ->
                        mapObject.needJaldevel = true
                        // If for some reason this Map Object doesn't have a callsign
                        if (mapObject.creatorCallSign.isNullOrEmpty() && this::currentUser.isInitialized) {
                            // Assign current user's callsign, gid, and initials as the creator of this Map Object
                            mapObject.creatorCallSign = this.currentUser.callSign
                            mapObject.userGid = this.currentUser.gid
                            mapObject.creatorInitial = this.currentUser.initials()
                        }
                        mapHandler.updateMapObject(mapObject)
                    }
                }
            }
        }

        // Handle the UI, if we're to display the message in the current Conversation
        viewModelScope.launch {
            // Only messages that appear in the chat are written back; other status updates are not
            // persisted here.
            if (message.isShownInChatUi()) {
                conversationRepository.updateMessage(message)
            }
        }
    }

    override fun onMessageError(message: Message, error: GTError) {
        viewModelScope.launch {
            // Handle the Key Exchange Message error
            (if (message.type.isKeyExchange()) conversationRepository.getMessageById(message.id) ?: message
            else message).let {
                it.status = message.status
                conversationRepository.updateMessage(it)
            }
        }
    }

    fun markAsRead(conversation: Conversation) = viewModelScope.launch {
        // The write is skipped when nothing is unread, which avoids a needless repository update.
        if (conversation.hasUnreadMessages) {
            conversation.markAsRead(true)
            conversationRepository.updateConversation(conversation)
        }
    }

    fun prepareAttachmentOptions() = viewModelScope.launch {
        mutableListOf<AttachmentOption>().apply {
            add(
                    AttachmentOption.MapObject(
                            stringResource = R.string.attach_a_map_object
                    ))
            add(
                    AttachmentOption.Location(
                            stringResource = R.string.my_location
                    )
            )
            add(
                    AttachmentOption.Pli(
                            stringResource = R.string.attach_automatic_location_sharing,
                            isPliEnabled = pliRepository.isAutoPliEnabled(),
                            pliConversationType = pliRepository.getPliConversationType()
                    )
            )

            // Pro Frequency
            if (userRepository.getCurrentUser()?.canEditFrequencies == true) {
                add(
                        AttachmentOption.Frequency(
                                stringResource = R.string.attach_frequency_set
                        )
                )
            }

            attachmentOptions.postValue(this)
        }
    }

    fun onMessageLongClick(message: Message) = viewModelScope.launch(Dispatchers.IO) {
        var options = mutableListOf<LongClickOption>()
        val conversationWithMessages = currentConversationData.value ?: return@launch

        // Long Click Options cannot be displayed for the original Event Message
        if (message.senderGid == TALDERA_HQ_GID) return@launch

        // If Message status is NACK
        if (message.status == MessageStatus.NACK && message.conversationType.isPrivate()) {
            options.add(LongClickOption.RESEND)
        } else {
            // If message was not sent by me
            if (!message.isMyMessage) {
                // If conversation is Broadcast or Emergency
                if (conversationWithMessages.conversation.isBroadcast() || conversationWithMessages.conversation.isEmergency()) {
                    options.add(LongClickOption.SEND_MESSAGE)
                }
                // If contact isn't saved
                if (meshNodeRepository.isContact(message.senderGid) != true) {
                    options.add(LongClickOption.ADD_CONTACT)
                }
            }
            // If message is a text message
            if (message.type == MessageType.TEXT) {
                options.add(LongClickOption.COPY_TEXT)
            }
        }
        // Always display Delete option
        options.add(LongClickOption.DELETE)

        longClickOptions.postValue(Pair(message, options))
    }

    fun deleteMessage(message: Message) = viewModelScope.launch {
        conversationRepository.deleteMessage(message)
    }

    /**
     * Decides what a click on the message should do and posts it to [clickOptions]
     */
    fun onMessageClick(message: Message, zoom: Boolean) = viewModelScope.launch {
        val clickOption = when {
            // NACK is checked first, so a failed map object message gives RETRY rather than a map
            // action. The zoom flag only matters for map objects.
            message.status == MessageStatus.NACK -> ClickOption.RETRY
            message.content is MapObject -> {
                if (zoom) {
                    ClickOption.ZOOM_MAP_OBJECT
                } else {
                    ClickOption.SHOW_MAP_OBJECT
                }
            }
            // Switch message with Pro Frequency type (vs regular frequency)
            message.content is ProFrequencySlot -> ClickOption.FREQUENCY_OPTIONS
            else -> ClickOption.NOTHING
        }
        clickOptions.postValue(Pair(message, clickOption))
    }
}
