/*
 * Room queries for groups. List and membership lookups return only rows with isActive = 1, and
 * leaveAll marks every group inactive without deleting it, unlike deleteAll.
 */
package com.taldera.base.conversation.data

import androidx.room.Dao
import androidx.room.Query
import com.taldera.base.conversation.models.Group
import com.taldera.base.io.BaseDao

@Dao
interface GroupDao : BaseDao<Group> {

    @Query(value = "SELECT * FROM groups WHERE isActive = 1")
    suspend fun getGroups(): List<Group>

    /**
     * The caller supplies the full LIKE pattern, including any % wildcards, matched against the
     * stored groupMembers text.
     */
    @Query(value = "SELECT * FROM groups WHERE groupMembers LIKE :memberGidQuery AND isActive = 1")
    suspend fun getGroupsByMember(memberGidQuery: String): List<Group>?

    @Query(value = "SELECT * FROM groups WHERE conversationGid = :gid")
    suspend fun getGroup(gid: Long): Group?

    @Query(value = "SELECT * FROM groups WHERE gidHash = :hashGid")
    suspend fun getGroup(hashGid: Short): Group?

    @Query("UPDATE groups SET isActive = 0")
    suspend fun leaveAll()

    @Query(value = "DELETE FROM groups")
    suspend fun deleteAll()
}
