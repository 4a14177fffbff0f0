/*
 * Stores and reads conversations, messages and groups by delegating to Room-style DAOs, and fills
 * in derived fields such as titles and last-active times before saving. Conversation titles come
 * from decideTitleForConversation, which uses fixed string resources for broadcast and emergency
 * types and looks up mesh nodes and groups for the rest. Deleting a conversation also deletes its
 * messages and any group stored under the same gid. Default data is seeded through
 * initializeDefaultConversations, which creates the broadcast conversation before inserting its HQ
 * seed message.
 */
package com.taldera.base.conversation.data

import androidx.lifecycle.LiveData
import com.taldera.base.R
import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.conversation.models.Group
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.TextContent
import com.taldera.base.conversation.models.titleForGroup
import com.taldera.base.conversation.models.titleForPrivate
import com.taldera.base.map.model.MapObject
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.ResourceLoader
import com.taldera.base.BROADCAST_GID
import com.taldera.base.EMERGENCY_GID
import com.taldera.base.TALDERA_HQ_GID

class ConversationRepositoryImpl(
    private val conversationDao: ConversationDao,
    private val userRepository: UserRepository,
    private val messageDao: MessageDao,
    private val meshNodeDao: MeshNodeDao,
    private val groupDao: GroupDao,
    private val resourceLoader: ResourceLoader
) : ConversationRepository {

    override suspend fun saveConversation(conversation: Conversation) {
        conversationDao.insert(conversation)
    }

    override suspend fun getConversation(conversationGid: Long): ConversationWithMessages? {
        return conversationDao.getConversationById(conversationGid)
    }

    override fun getConversations(): LiveData<List<ConversationWithMessages>> {
        return conversationDao.getConversationsWithMessages()
    }

    override suspend fun getConversationsByPliSender(senderGid: Long): List<ConversationWithMessages>? {
        return conversationDao.getConversationsByPliSender(senderGid)
    }

    override fun getConversationLiveData(conversationGid: Long): LiveData<ConversationWithMessages?> {
        return conversationDao.getConversationLiveDataById(conversationGid)
    }

    override suspend fun updateConversation(conversation: Conversation) {
        conversationDao.update(conversation)
    }

    override suspend fun deactivateConversation(conversation: Conversation) {
        // Changes the conversation in memory first, so the updated row written below includes that
        // change.
        conversation.updateActiveStatus()
        conversationDao.update(conversation)
    }

    override suspend fun deleteConversation(conversation: Conversation) {
        // Messages and the group share the conversation's gid as their key, so all three are
        // removed by that one id.
        conversationDao.delete(conversation)
        messageDao.deleteMessagesForConversation(conversation.conversationGid)

        // Delete group
        val group = groupDao.getGroup(conversation.conversationGid)
        if (group != null) {
            groupDao.delete(group)
        }
    }

    override suspend fun saveMessage(message: Message): Long {
        return messageDao.insertMessage(message)
    }

    override suspend fun getGroup(groupGid: Long): Group? = groupDao.getGroup(groupGid)

    override suspend fun getGroupBy(conversationGid: Long): Group? {
        return conversationDao.getGroupByConversationId(conversationGid)
    }

    override suspend fun getGroups(): List<Group> = groupDao.getGroups()

    override suspend fun getGroupsByMember(memberGid: Long): List<Group>? {
        // Wraps the gid in % wildcards for a SQL LIKE substring match against the stored member
        // list, e.g. member 42 becomes "%42%", then keeps only groups that actually list the member.
        return groupDao.getGroupsByMember("%$memberGid%")
            ?.filter { it.groupMembers.contains(memberGid) }
    }

    override suspend fun saveGroup(group: Group) {
        val currentUser = userRepository.getCurrentUser()

        // With no current user the group is not stored at all.
        if (currentUser != null) {
            // do not save myself in the group members list
            group.groupMembers.remove(currentUser.gid)
            groupDao.insert(group)
        }
    }

    override suspend fun leaveGroups() {
        groupDao.leaveAll()
    }

    /**
     * Overload chosen by argument type: a Short looks the group up by its gid hash, while the Long
     * overload above looks it up by gid.
     */
    override suspend fun getGroup(groupGidHash: Short): Group? {
        return groupDao.getGroup(groupGidHash)
    }

    override suspend fun getMessageById(id: Long): Message? {
        return messageDao.getMessage(id)
    }

    override suspend fun deleteMessage(message: Message) {
        messageDao.delete(message)
    }

    override suspend fun updateMessage(message: Message) {
        messageDao.update(message)
    }

    override suspend fun initializeDefaultConversations() {
        // Creates the broadcast conversation first, so the seed message that follows has a
        // conversation to belong to.
        initializeBroadcastConversation()
        insertShoutSeedMessage()
    }

    override suspend fun createAndSaveConversation(
        gid: Long,
        conversationType: ConversationType
    ): Conversation {
        // An emergency seed message is saved on every call with an emergency type, before the
        // conversation row itself is written.
        if (conversationType.isEmergency()) {
            val message = Message(
                content = TextContent(resourceLoader.loadString(R.string.emergency_seeding_message)),
                status = MessageStatus.RECEIVED
            )
            message.conversationId = EMERGENCY_GID
            message.callSign = resourceLoader.loadString(R.string.taldera_hq_name)
            // sender GID used for the HQ seed messages
            message.senderGid = TALDERA_HQ_GID
            // Epoch milliseconds stored as a Double.
            message.timestamp = System.currentTimeMillis().toDouble()
            saveMessage(message)
        }

        val conversation = Conversation(gid, conversationType)
        conversation.title = decideTitleForConversation(conversationType, gid)
        // A new conversation starts with unread messages unless its type is an active node.
        conversation.hasUnreadMessages = !conversationType.isActiveNode()

        val meshNode = meshNodeDao.getNodeByGid(gid)
        // Without a known mesh node, lastActiveTime keeps its default from the Conversation
        // constructor.
        if (meshNode != null) {
            conversation.lastActiveTime = meshNode.lastActiveTime
        }

        saveConversation(conversation)

        return conversation
    }

    suspend fun initializeBroadcastConversation() {
        val shoutConversation = Conversation(BROADCAST_GID, ConversationType.BROADCAST)
        shoutConversation.title = decideTitleForConversation(ConversationType.BROADCAST)

        // Saves only when no conversation with this gid exists, so repeated initialization keeps
        // the stored title and state.
        if (getConversation(shoutConversation.conversationGid) == null) {
            saveConversation(shoutConversation)
        }
    }

    suspend fun insertShoutSeedMessage() {
        val message = Message(
            content = TextContent(resourceLoader.loadString(R.string.shout_seeding_message)),
            status = MessageStatus.RECEIVED
        )

        // broadcastMessageExists matches on this conversation id together with the sender gid and
        // call sign.
        message.conversationId = 1111111111L
        message.callSign = resourceLoader.loadString(R.string.taldera_hq_name)
        // sender GID used for the HQ seed messages
        message.senderGid = TALDERA_HQ_GID
        message.timestamp = System.currentTimeMillis().toDouble()

        // The lookup ignores timestamp and content, so the seed is inserted once even though each
        // run builds it with a new timestamp.
        if (!broadcastMessageExists(message)) {
            messageDao.insert(message)
        }
    }

    override suspend fun decideTitleForConversation(
        conversationType: ConversationType,
        gid: Long
    ): String {
        // Types not listed here fall through to the private title, which is looked up by the
        // peer's mesh node.
        return when (conversationType) {
            ConversationType.GROUP -> {
                titleForGroup(gid, meshNodeDao, groupDao)
            }
            ConversationType.BROADCAST -> {
                resourceLoader.loadString(R.string.shouts)
            }
            ConversationType.EMERGENCY -> {
                resourceLoader.loadString(R.string.emergency)
            }
            else -> {
                titleForPrivate(gid, meshNodeDao)
            }
        }
    }

    override suspend fun conversationExists(conversationGid: Long): Boolean {
        return getConversation(conversationGid) != null
    }

    /**
     * Only sender gid, conversation id and call sign are compared, so any earlier message with the
     * same three values counts as a match.
     */
    override suspend fun broadcastMessageExists(message: Message): Boolean {
        return messageDao.getMessage(
            message.senderGid,
            message.conversationId,
            message.callSign
        ) != null
    }

    override suspend fun deleteMessage(mapObject: MapObject) {
        // Scans every stored message and treats a null result as an empty list. Each message whose
        // content is a MapObject with the same id as the given object is deleted through the
        // Message overload.
        for (message: Message in messageDao.getMessages() ?: emptyList()) {
            if (message.content is MapObject
                && (message.content as MapObject).id == mapObject.id
            ) {
                deleteMessage(message)
            }
        }
    }
}
