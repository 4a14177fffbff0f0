/*
 * Declares the data-access contract for mesh nodes. It covers saving, updating, deleting and gid
 * lookups, contact and blocked-node lists as suspend reads or LiveData streams, and marking
 * location data stale from a pin.
 */
package com.taldera.base.contact.data

import androidx.lifecycle.LiveData

import com.taldera.base.contact.model.MeshNode
import com.taldera.base.map.model.Pin

interface MeshNodeRepository {

    suspend fun saveNode(node: MeshNode)

    suspend fun updateNode(node: MeshNode)

    /**
     * Returns a nullable Boolean, so callers must handle null apart from false.
     */
    suspend fun nodeExists(gid: Long): Boolean?

    suspend fun deleteNode(node: MeshNode)

    suspend fun getNodeByGid(gid: Long): MeshNode?

    suspend fun getNodes(): List<MeshNode>?

    suspend fun getContacts(): List<MeshNode>?

    suspend fun getPhoneContacts(): List<MeshNode>?

    suspend fun isContact(gid: Long): Boolean?

    fun getLiveContacts(): LiveData<List<MeshNode>>

    fun getLiveContactByGid(gid: Long): LiveData<MeshNode?>

    fun getBlockedNodes(): LiveData<List<MeshNode>>

    /**
     * Marks the PLI conversations sent by the user of the pin, and that user's node, as staled-out.
     */
    suspend fun markLocationStale(pin: Pin)
}
