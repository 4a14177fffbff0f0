/*
 * Room queries for conversations and their groups. Lookups by conversation_gid return at most one
 * ConversationWithMessages, either once through a suspend call or as observable LiveData, and
 * @Transaction loads the relation together with its parent row. The full list asks for priorities
 * other than 30 and 40 first, ordered by priority and then newest modified_date. Priorities 30 and
 * 40 follow, ordered by priority and then title.
 */
package com.taldera.base.conversation.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.conversation.models.Group
import com.taldera.base.io.BaseDao

@Dao
interface ConversationDao : BaseDao<Conversation> {

    /**
     * Returns null when no row matches.
     */
    @Transaction
    @Query("SELECT * FROM conversations WHERE conversation_gid =:conversationId LIMIT 1")
    suspend fun getConversationById(conversationId: Long): ConversationWithMessages?

    @Transaction
    @Query("SELECT * FROM conversations WHERE conversation_gid =:conversationId LIMIT 1")
    fun getConversationLiveDataById(conversationId: Long): LiveData<ConversationWithMessages?>

    /**
     * Returns every conversation whose lastPliSender equals senderGid, which may be several.
     */
    @Query("SELECT * FROM conversations WHERE lastPliSender = :senderGid")
    suspend fun getConversationsByPliSender(senderGid: Long): List<ConversationWithMessages>?

    @Query("SELECT * FROM (SELECT * FROM conversations WHERE priority NOT IN (30, 40) ORDER BY priority ASC, modified_date DESC) UNION ALL SELECT * FROM (SELECT * FROM conversations WHERE priority IN (30, 40) ORDER BY priority ASC, title ASC)")
    @Transaction
    fun getConversationsWithMessages(): LiveData<List<ConversationWithMessages>>

    @Query(value = "SELECT * FROM conversations")
    suspend fun getConversations(): List<Conversation>?

    @Query(value = "SELECT * FROM groups")
    suspend fun getGroups(): List<Group>?

    @Query(value = "SELECT * FROM groups WHERE conversationGid =:conversationGid LIMIT 1")
    suspend fun getGroupByConversationId(conversationGid: Long): Group?

    @Query("DELETE FROM conversations WHERE conversation_type = 1")
    suspend fun deleteGroupConversations()

}
