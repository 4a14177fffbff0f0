/*
 * Drives the group-creation screens: it loads contacts once, lets the user pick members, checks
 * the pick, then sends each member a private invitation that carries one new group id and shared
 * secret. Status callbacks from MessageSender feed back into each invitation and each contact's
 * group acknowledgement status, and a first successful delivery posts READY. createGroup then
 * stores the group, its key and its conversation. The `group` property is shared by all of these
 * steps, so startInvitationProcess or getContactMembers must run before createGroup.
 */
package com.taldera.melmelor.conversation.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Group
import com.taldera.base.conversation.models.GroupInvitation
import com.taldera.base.conversation.models.GroupInvitationContent
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.crypto.PublicKeyContent
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.extensions.groupAckStatus
import com.taldera.base.extensions.notifyObservers
import com.taldera.base.user.UserRepository
import com.taldera.modules.encryption.utils.RandomGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GroupCreationViewModel(
    private val conversationRepository: ConversationRepository,
    private val contactsRepository: MeshNodeRepository,
    private val userRepository: UserRepository,
    private val cryptoRepository: CryptoRepository,
    private val messageSender: MessageSender,
    private val connectionManager: GTConnectionManager
) : ViewModel(), MessageSender.MessageStatusListener {

    /**
     * Set by startInvitationProcess or getContactMembers; reading it before either has run throws
     * UninitializedPropertyAccessException, for example in createGroup.
     */
    lateinit var group: Group
    /**
     * Counts SUCCESS status updates and is set back to zero by onCancelGroupCreation.
     */
    private var readyCount = 0
    /**
     * Full contact list, loaded once in init; filterContacts always filters from this list, so
     * earlier filters do not narrow later ones.
     */
    private val allContacts: MutableList<MeshNode> = mutableListOf()
    private val selectedContacts: MutableList<MeshNode> = mutableListOf()
    val contacts = MutableLiveData<List<MeshNode>>()
    val invitations = MutableLiveData<List<GroupInvitation>>()
    /**
     * Replaced by a new instance on each getContactMembers call; updateNodeAckStatus notifies
     * whichever instance is current.
     */
    private var contactMembersLiveData = MediatorLiveData<Pair<Boolean, List<MeshNode>>>()

    val groupMembersState = SingleLiveEvent<GroupMembersState>()

    val groupCreationState = SingleLiveEvent<GroupCreationState>()

    init {
        // Registration here is matched by the removal in onCleared, so callbacks stop when the
        // view model is discarded.
        messageSender.addMessageStatusListener(this)
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { contactsRepository.getContacts() }
            // A null result from the repository is treated as an empty contact list.
            allContacts.addAll(loaded ?: emptyList())
            contacts.postValue(allContacts)
        }
    }

    override fun onCleared() {
        super.onCleared()
        messageSender.removeMessageStatusListener(this)
    }

    override fun onMessageError(message: Message, error: GTError) {
        updateInvitationStatus(message)
    }

    override fun onMessageStatusUpdate(message: Message) {
        updateInvitationStatus(message)
        // Because && short-circuits, the counter only grows on SUCCESS; with a threshold of 1 the
        // first success posts READY, and each later success posts it again.
        if (message.status == MessageStatus.SUCCESS && ++readyCount >= 1) {
            groupCreationState.postValue(GroupCreationState.READY)
        }
    }

    @SuppressLint("DefaultLocale")
    fun filterContacts(query: String) {
        // Call signs are matched without regard to case, while gids are matched as decimal text.
        // An empty query matches every contact because every string contains "". The result is
        // assigned with `value`, so this must be called on the main thread.
        allContacts.filter {
            it.callSign.toLowerCase().contains(query.toLowerCase()) ||
                    it.gid.toString().contains(query)
        }.toMutableList().also { contacts.value = it }
    }

    /**
     * Checks run in order: connection, then member count, then duplicate group. For example, one
     * selected contact while connected gives NotEnoughMembers. Only when every check passes is the
     * selection handed to the callback as an array and then cleared.
     */
    fun processSelectedContacts(onPostProcess: (Array<MeshNode>) -> Unit) = viewModelScope.launch {
        when {
            !connectionManager.isConnected -> {
                groupMembersState.value = GroupMembersState.TalderaNotConnected
            }

            selectedContacts.size < 2 -> {
                groupMembersState.value = GroupMembersState.NotEnoughMembers
            }

            // checkForDuplicateGroup has already posted DuplicateGroup, so nothing more is done
            // here.
            checkForDuplicateGroup() -> {
                return@launch
            }

            else -> {
                selectedContacts.toTypedArray().also(onPostProcess)
                selectedContacts.clear()
            }
        }
    }

    fun addContact(contact: MeshNode, onContactAdded: (Boolean) -> Unit) {
        when {
            // With 9 contacts already selected, the 10th is refused, so a selection holds at most
            // 9.
            selectedContacts.size >= 9 -> {
                groupMembersState.value = GroupMembersState.MaxMembersReached
                onContactAdded(false)
            }

            // Membership uses MeshNode equality, so the same contact cannot be picked twice.
            selectedContacts.contains(contact) -> {
                groupMembersState.value = GroupMembersState.DuplicateContact
                onContactAdded(false)
            }

            else -> {
                selectedContacts.add(contact)
                onContactAdded(true)
            }
        }
    }

    /**
     * Returns true only if the contact was in the selection.
     */
    fun removeContact(contact: MeshNode) = selectedContacts.remove(contact)

    // check for duplicate group creation
    private suspend fun checkForDuplicateGroup(): Boolean {
        // A group counts as a duplicate when it has the same number of members and contains all
        // the selected gids. Selected [A, B] against members [A, B] matches; against [A, B, C] the
        // sizes differ. A null result from getGroups means no duplicate.
        val selectedNodeGids = selectedContacts.map {
            it.gid
        }
        val existingGroups = conversationRepository.getGroups()
        existingGroups?.forEach { existingGroup ->
            if (selectedNodeGids.containsAll(existingGroup.groupMembers) &&
                selectedNodeGids.size == existingGroup.groupMembers.size
            ) {
                groupMembersState.postValue(
                    GroupMembersState.DuplicateGroup(existingGroup.conversationGid)
                )
                return true
            }
        }
        return false
    }

    fun startInvitationProcess(contacts: Array<MeshNode>) = viewModelScope.launch {
        // This one list is passed into every invitation's content, while the group receives its
        // own copy.
        val contactGids = contacts.map {
            it.gid
        }.toMutableList()
        // Without a current user, no invitations are built and `group` stays unset.
        userRepository.getCurrentUser()?.let { user ->
            // This is the new group being created
            val groupGid = GIDUtils.generateRandomizedPersonalGID()
            // One 32-byte secret is put into every invitation and into the group, so all members
            // share the same key.
            val sharedSecret = RandomGenerator.generateByteArray(32)
            val invitations = mutableListOf<GroupInvitation>()
            contacts.forEach {
                val message = Message(GroupInvitationContent(groupGid, sharedSecret, contactGids))
                message.apply {
                    callSign = user.callSign
                    conversationId = it.gid
                    senderGid = user.gid
                    recipientGid = it.gid
                    timestamp = System.currentTimeMillis().toDouble()
                }
                invitations += GroupInvitation(it, message)
            }
            group = Group(
                groupGid,
                GIDUtils.hashGid(groupGid),
                sharedSecret,
                user.gid,
                contactGids.toMutableList()
            )
            // The local list shadows the property of the same name, hence the qualified receiver.
            // The list is posted before sending so the UI can show every invitation first.
            this@GroupCreationViewModel.invitations.postValue(invitations)
            invitations.forEach { groupInvitation ->
                sendInvitation(groupInvitation)
            }
        }
    }

    /**
     * Resends an invitation for an existing group to a single contact, using that group's stored
     * member list rather than a fresh selection.
     */
    fun sendInvitation(group: Group, contact: MeshNode): Job = viewModelScope.launch {
        userRepository.getCurrentUser()?.let { user ->
            val groupMembers = group.groupMembers
            val message = Message(GroupInvitationContent(group.conversationGid, group.sharedSecret, groupMembers))
            message.apply {
                callSign = user.callSign
                conversationId = contact.gid
                senderGid = user.gid
                recipientGid = contact.gid
                timestamp = System.currentTimeMillis().toDouble()
            }
            sendInvitation(GroupInvitation(contact, message))
        }
    }

    fun sendInvitation(invitation: GroupInvitation): Job = viewModelScope.launch {
        invitation.message.apply {
            // The status is marked SENDING before the message goes out, and observers are notified
            // afterwards so the UI shows the change.
            status = MessageStatus.SENDING
        }.also {
            messageSender.sendMessage(it, ConversationType.PRIVATE)
        }
        invitations.notifyObservers()
    }

    private fun updateInvitationStatus(message: Message) = viewModelScope.launch {
        // For GroupInvitationContent only the contact's acknowledgement status changes. For
        // PublicKeyContent the new status is also copied into the invitation whose recipient
        // matches. Every branch notifies invitation observers.
        when (message.content) {
            is GroupInvitationContent -> {
                updateNodeAckStatus(message)
                invitations.notifyObservers()
            }

            is PublicKeyContent -> {
                updateNodeAckStatus(message)
                invitations.value?.apply {
                    find {
                        it.message.recipientGid == message.recipientGid
                    }?.also {
                        it.message.status = message.status
                    }
                }
                invitations.notifyObservers()
            }

            else -> {
                invitations.notifyObservers()
            }
        }

    }

    private suspend fun updateNodeAckStatus(message: Message) {
        // The contact is found by the message's recipient; when no contact matches, nothing is
        // stored or notified.
        val node = contactsRepository.getNodeByGid(message.recipientGid)
        node?.also {
            // The node's group acknowledgement status is derived from the message status, saved
            // through the repository, and then the member list observers are notified.
            node.groupAckStatus = message.status.groupAckStatus()
            contactsRepository.updateNode(node)
            contactMembersLiveData.notifyObservers()
        }
    }

    /**
     * The steps run in this order: register the group gid, save the group, store the shared secret
     * keyed by the gid's string form, create the group conversation, and finally post CREATED.
     */
    fun createGroup() = viewModelScope.launch {
        connectionManager.commandCenter.sendSetGidCommand(
            group.conversationGid, GTMessageType.GROUP, null, null
        )
        conversationRepository.saveGroup(group)
        cryptoRepository.saveKey(
            group.conversationGid.toString(),
            group.sharedSecret,
            CryptoRepository.KeyType.SHARED_SECRET)

        conversationRepository.createAndSaveConversation(group.conversationGid, ConversationType.GROUP)

        groupCreationState.postValue(GroupCreationState.CREATED)
    }

    /**
     * Returns the new LiveData at once; it stays empty until the creator check on IO has finished
     * and the contacts source has emitted.
     */
    fun getContactMembers(group: Group): LiveData<Pair<Boolean, List<MeshNode>>> {
        this.group = group
        contactMembersLiveData = MediatorLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            val currentUser = userRepository.getCurrentUser()
            val isCreator = currentUser?.gid == group.creator

            // addSource is switched to the main thread because MediatorLiveData requires it there.
            withContext(Dispatchers.Main) {
                contactMembersLiveData.addSource(contactsRepository.getLiveContacts()) {
                    // Each emission builds a new list, so the pair sent out never shares a list
                    // with an earlier emission.
                    val adapter: MutableList<MeshNode> = mutableListOf()
                    runBlocking {
                        // keep only the contacts that belong to the group
                        it.filterTo(adapter) { node -> group.groupMembers.contains(node.gid) }
                        contactMembersLiveData.value = Pair(isCreator, adapter)
                    }
                }
            }
        }

        return contactMembersLiveData
    }

    fun onCancelGroupCreation() {
        // Resetting the counter means a later attempt counts its SUCCESS updates from zero again.
        readyCount = 0
    }

    /**
     * One-off reasons a member selection was refused; DuplicateGroup carries the gid of the group
     * that already has the same members.
     */
    sealed class GroupMembersState {
        object TalderaNotConnected : GroupMembersState()
        object NotEnoughMembers : GroupMembersState()
        object DuplicateContact : GroupMembersState()
        object MaxMembersReached : GroupMembersState()
        class DuplicateGroup(val groupGid: Long) : GroupMembersState()
    }

    /**
     * READY follows a successful invitation delivery, and CREATED follows createGroup once the
     * group has been saved.
     */
    enum class GroupCreationState {
        READY,
        CREATED
    }

    companion object

}
