/*
 * Holds Room queries over the mesh_nodes table, with BaseDao's members inherited. Contact queries
 * filter on isContact = 1 and sort by callSign. The LiveData variants re-emit when the table
 * changes, while the plain and suspend variants read once.
 */
package com.taldera.base.contact.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.taldera.base.contact.model.MeshNode
import com.taldera.base.io.BaseDao

@Dao
interface MeshNodeDao : BaseDao<MeshNode> {

    @Query("SELECT * FROM mesh_nodes")
    fun getNodes(): List<MeshNode>

    /**
     * LIMIT 1 yields one row, or null when no node has that gid.
     */
    @Query("SELECT * FROM mesh_nodes WHERE gid = :gid LIMIT 1")
    suspend fun getNodeByGid(gid: Long): MeshNode?

    @Query("SELECT * FROM mesh_nodes WHERE isContact = 1 ORDER BY callSign ASC")
    fun getContacts(): List<MeshNode>

    @Query("SELECT * FROM mesh_nodes WHERE gid = :gid AND isContact = 1 LIMIT 1")
    suspend fun getContactByGid(gid: Long): MeshNode?

    @Query("SELECT * FROM mesh_nodes WHERE gid = :gid AND isContact = 1 LIMIT 1")
    fun getLiveContactByGid(gid: Long): LiveData<MeshNode?>

    @Query("SELECT * FROM mesh_nodes WHERE isContact = 1 ORDER BY callSign ASC")
    fun getLiveContacts(): LiveData<List<MeshNode>>

    @Query("SELECT * FROM mesh_nodes WHERE isBlocked = 1")
    fun getBlockedNodes(): LiveData<List<MeshNode>>

}
