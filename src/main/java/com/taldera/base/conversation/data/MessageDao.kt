/*
 * Room access for messages: inserts that replace on conflict and return the row ID, reads by
 * conversation, by id, or by sender, conversation and callSign, plus deletion per conversation.
 */
package com.taldera.base.conversation.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taldera.base.conversation.models.Message
import com.taldera.base.io.BaseDao

@Dao
interface MessageDao : BaseDao<Message> {

    /**
     * REPLACE overwrites a row that has the same primary key, and the returned Long is the row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: Message): Long

    @Query(value = "SELECT * FROM messages")
    suspend fun getMessages(): List<Message>?

    @Query(value = "SELECT * FROM messages WHERE :conversationGid = conversationId")
    fun getMessages(conversationGid: Long): LiveData<List<Message>>

    /**
     * If several rows match, Room returns only one of them.
     */
    @Query(value = "SELECT * FROM messages WHERE :sender = senderGid AND :conversation = conversationId AND :initials = callSign")
    suspend fun getMessage(sender: Long, conversation: Long, initials: String): Message?

    @Query(value = "DELETE FROM messages WHERE :conversationGid = conversationId")
    suspend fun deleteMessagesForConversation(conversationGid: Long)

    @Query(value = "SELECT * FROM messages WHERE :id = id")
    suspend fun getMessage(id: Long): Message?
}
