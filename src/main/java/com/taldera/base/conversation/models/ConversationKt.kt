/*
 * Builds display titles from node call signs, using the numeric gid when the node or its call sign
 * is missing.
 */
package com.taldera.base.conversation.models

import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.conversation.data.GroupDao

suspend fun callSignOrGid(forGid: Long, nodeDao: MeshNodeDao): String {
    val node = nodeDao.getNodeByGid(forGid)
    val callSign = node?.callSign
    return if (callSign.isNullOrEmpty()) {
        forGid.toString()
    } else {
        callSign
    }
}

suspend fun titleForGroup(groupGid: Long, nodeDao: MeshNodeDao, groupDao: GroupDao): String {
    val group = groupDao.getGroup(groupGid)
    return if (group == null) {
        groupGid.toString()
    } else {
        // Joins member names with ", " and strips the last separator, e.g. members 5 (call sign A)
        // and 7 give "A, 7". A group with no members gets an empty title.
        var title = ""
        group.groupMembers.forEach {
            title += "${callSignOrGid(it, nodeDao)}, "
        }
        title.removeSuffix(", ")
    }
}

suspend fun titleForPrivate(forGid: Long, nodeDao: MeshNodeDao): String {
    return callSignOrGid(forGid, nodeDao)
}
