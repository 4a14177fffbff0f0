/*
 * Content of a group-creation message: the type is fixed to GROUP_CREATION, and the group id,
 * shared key and member list are copied unchanged into a GMGroupCreationData.
 */
package com.taldera.base.conversation.models

import com.taldera.base.conversation.MessageContent
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.pro.GMGroupCreationData

class GroupInvitationContent(val groupGid: Long, val sharedKey: ByteArray, val members: List<Long>) : MessageContent {
    /**
     * Stays empty until set, so the display text then begins with a blank name.
     */
    var creator: String = ""

    override val messageType: MessageType get() {
        return MessageType.GROUP_CREATION
    }

    override val displayMessage: String get() {
        return "$creator added you to this group"
    }

    override fun mapToTaldeRaMessage(): GMSerializable {
        return GMGroupCreationData(groupGid, sharedKey, members)
    }
}
