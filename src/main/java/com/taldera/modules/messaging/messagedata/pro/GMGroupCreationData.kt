/*
 * Encodes a group id, a shared key and a member list into a PBGroupCreationMessageData byte
 * string, and from reverses it. Members travel as repeated PBGroupMember messages holding one gid
 * each, so the Kotlin side works with a plain list of Long.
 */
package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.Message.PBGroupCreationMessageData
import com.taldera.modules.messaging.protobufs.Message.PBGroupCreationMessageData.PBGroupMember

/**
 * The object that will be serialized in order to create a
 * new group.
 *
 */
class GMGroupCreationData(
        val groupGid: Long,
        val sharedKey: ByteArray,
        val members: List<Long>): GMSerializable {

    // ***************************************************************************
    // region Overridden Methods
    // ***************************************************************************

    override fun serialize(): ByteString {
        // The key bytes are copied when encoded. Members are written in list order with duplicates
        // kept, and an empty list produces a group with no member entries.
        return PBGroupCreationMessageData.newBuilder()
                .setGroupGid(groupGid)
                .setGroupSharedKey(ByteString.copyFrom(sharedKey))
                .addAllGroupMembers(members.map { PBGroupMember.newBuilder().setGid(it).build() })
                .build()
                .toByteString()
    }

    // endregion

    // ***************************************************************************
    // region Companion Objects
    // ***************************************************************************

    companion object {
        fun from(protoGroupData: PBGroupCreationMessageData): GMGroupCreationData {
            // Decoding returns a fresh key array and the gids in the order they appear in the
            // message.
            return GMGroupCreationData(
                    groupGid = protoGroupData.groupGid,
                    sharedKey = protoGroupData.groupSharedKey.toByteArray(),
                    members = protoGroupData.groupMembersList.map { it.gid })
        }
    }

    // endregion
}
