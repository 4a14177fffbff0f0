/*
 * Stores and reads mesh nodes through MeshNodeDao and keeps conversation titles in step with node
 * changes. Deleting or updating a node rewrites the title of the private conversation keyed by the
 * node's gid, and the title of each group whose member list holds that gid. Reads pass straight to
 * the DAO, and phone contacts are imported on the IO dispatcher.
 */
package com.taldera.contact.data

import androidx.lifecycle.LiveData
import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.ConversationDao
import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.conversation.models.titleForGroup
import com.taldera.base.conversation.models.titleForPrivate
import com.taldera.base.map.model.Pin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeshNodeRepositoryImpl(
    private val meshNodeDao: MeshNodeDao,
    private val conversationDao: ConversationDao,
    private val groupDao: GroupDao,
    private val contactImporter: ContactImporter
) : MeshNodeRepository {

    /**
     * Returns without effect when no conversation has this gid. The producer runs only after the
     * conversation is found, and the whole conversation object is written back with its new title.
     */
    suspend fun updateConversationTitle(gid: Long, titleProducer: suspend () -> String) {
        val conversationWithMessages = conversationDao.getConversationById(gid) ?: return
        val conversation = conversationWithMessages.conversation
        conversation.title = titleProducer.invoke()
        conversationDao.update(conversation)
    }

    suspend fun refreshGroupTitles(meshNode: MeshNode) {
        // The private conversation is looked up by the node's own gid.
        updateConversationTitle(meshNode.gid, { titleForPrivate(meshNode.gid, meshNodeDao) })
        val groups = conversationDao.getGroups()
        // A null group list is skipped. Groups are matched by whether their member gids contain
        // this node's gid.
        groups?.forEach { groupWithMembers ->
            if (groupWithMembers.groupMembers.contains(meshNode.gid)) {
                updateConversationTitle(groupWithMembers.conversationGid, { titleForGroup(groupWithMembers.conversationGid, meshNodeDao, groupDao) })
            }
        }
    }

    override suspend fun deleteNode(node: MeshNode) {
        // Titles are refreshed before the delete, so their producers run while the node is still
        // stored.
        refreshGroupTitles(node)
        meshNodeDao.delete(node)
    }

    override fun getBlockedNodes(): LiveData<List<MeshNode>> = meshNodeDao.getBlockedNodes()

    override suspend fun getContacts(): List<MeshNode> = meshNodeDao.getContacts()

    override fun getLiveContactByGid(gid: Long): LiveData<MeshNode?> = meshNodeDao.getLiveContactByGid(gid)

    override fun getLiveContacts(): LiveData<List<MeshNode>> = meshNodeDao.getLiveContacts()

    override suspend fun getNodeByGid(gid: Long): MeshNode? = meshNodeDao.getNodeByGid(gid)

    override suspend fun getNodes(): List<MeshNode> = meshNodeDao.getNodes()

    /**
     * The import runs on the IO dispatcher rather than on the caller's context.
     */
    override suspend fun getPhoneContacts(): List<MeshNode> = withContext(Dispatchers.IO) { contactImporter.importContacts() }

    override suspend fun isContact(gid: Long): Boolean = meshNodeDao.getContactByGid(gid) != null

    override suspend fun nodeExists(gid: Long): Boolean = meshNodeDao.getNodeByGid(gid) != null

    override suspend fun saveNode(node: MeshNode) {
        meshNodeDao.insert(node)
    }

    override suspend fun updateNode(node: MeshNode) {
        // If the node already exists then update it otherwise save it to the database.
        if (nodeExists(node.gid)) meshNodeDao.update(node) else meshNodeDao.insert(node)
        // This runs after the write, so the title producers read the saved node.
        refreshGroupTitles(node)
    }

    override suspend fun markLocationStale(pin: Pin) {
        // Every PLI conversation from the pin's user is flagged, then that user's node, if stored.
        conversationDao.getConversationsByPliSender(pin.userGid)?.forEach {
            it.conversation.isStaledOut = true
            conversationDao.update(it.conversation)
        }
        // Going through updateNode also refreshes every title that depends on this node.
        getNodeByGid(pin.userGid)?.let {
            it.isStaledOut = true
            updateNode(it)
        }
    }
}
