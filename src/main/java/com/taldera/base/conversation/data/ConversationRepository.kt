package com.taldera.base.conversation.data

import androidx.lifecycle.LiveData
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.conversation.models.Group
import com.taldera.base.conversation.models.Message
import com.taldera.base.map.model.MapObject

/**
 * Data access for conversations, their messages and groups. All suspend functions must be called
 * from a coroutine.
 */
interface ConversationRepository {

    /**
     * Get's a [ConversationWithMessages] from the db, given its [conversationGid]
     */
    suspend fun getConversation(conversationGid: Long): ConversationWithMessages?

    /**
     * A [LiveData] version of [getConversation]
     */
    fun getConversationLiveData(conversationGid: Long): LiveData<ConversationWithMessages?>

    /**
     * Conversations whose most recent PLI sender is senderGid. The result may be null or empty.
     */
    suspend fun getConversationsByPliSender(senderGid: Long): List<ConversationWithMessages>?

    /**
     * Gets all [ConversationWithMessages] from the db
     */
    fun getConversations(): LiveData<List<ConversationWithMessages>>

    /**
     * Does a [Conversation] exists given a specified ID
     */
    suspend fun conversationExists(conversationGid: Long): Boolean

    /**
     * Stores a new [Conversation] to the DB
     */
    suspend fun saveConversation(conversation: Conversation)

    /**
     * Builds a Conversation for the given gid and type, stores it, and returns the stored
     * instance.
     */
    suspend fun createAndSaveConversation(gid: Long, conversationType: ConversationType): Conversation

    /**
     * Delete all conversations and messages for the selected conversation id
     */
    suspend fun deleteConversation(conversation: Conversation)

    /**
     * Used to figure out what the title of a conversation using its [conversationType] and an optional [gid]
     */
    suspend fun decideTitleForConversation(conversationType: ConversationType, gid: Long = 0L): String

    /**
     * Update a [Conversation]
     */
    suspend fun updateConversation(conversation: Conversation)

    /**
     * Turns an active-user [Conversation] back into a private one and saves it
     */
    suspend fun deactivateConversation(conversation: Conversation)

    /**
     * Inserts a message into the db and returns the new auto genreated ID one for it
     */
    suspend fun saveMessage(message: Message): Long

    /**
     * Returns null when no message has this id.
     */
    suspend fun getMessageById(id: Long): Message?

    /**
     * Handles updating a [Message]
     */
    suspend fun updateMessage(message: Message)

    /**
     * Handles deleting a [Message] using a [MapObject] for reference
     */
    suspend fun deleteMessage(mapObject: MapObject)

    /**
     * Handles deleting a specific [Message]
     */
    suspend fun deleteMessage(message: Message)

    /**
     * Handles getting a [Group] from the db by a given [Group.gidHash]
     */
    suspend fun getGroup(groupGidHash: Short): Group?

    /**
     * Handles getting a [Group] from the db by a given [Group.gid]
     */
    suspend fun getGroup(groupGid: Long): Group?


    /**
     * Handles getting a [Group] from the db by a given conversation ID
     */
    suspend fun getGroupBy(conversationGid: Long): Group?

    /**
     * Handles saving a new [Group] into the db
     */
    suspend fun saveGroup(group: Group)

    /**
     * Does a broadcast [Message] exist in the DB
     */
    suspend fun broadcastMessageExists(message: Message): Boolean

    /**
     * Handles creation of an initial set of [Conversation]s
     */
    suspend fun initializeDefaultConversations()

    /**
     * Handles leaving all groups
     */
    suspend fun leaveGroups()

    /**
     * The result may be null or empty, and callers must handle both.
     */
    suspend fun getGroups(): List<Group>?

    suspend fun getGroupsByMember(memberGid: Long): List<Group>?
}
