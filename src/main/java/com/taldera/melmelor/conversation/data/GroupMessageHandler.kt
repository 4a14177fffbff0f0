/*
 * Turns an incoming group invitation into a locally stored group conversation. A Group is built
 * from the invitation's GID, its hashed GID, the shared key, the sender and the member list. If a
 * group with that conversation GID is already stored, the message is ignored. Otherwise the group,
 * its conversation and its shared secret are saved, the GID is sent to the connection's command
 * center as a GROUP type, and the message is returned for saving.
 */
package com.taldera.melmelor.conversation.data

import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Group
import com.taldera.base.conversation.models.GroupInvitationContent
import com.taldera.base.conversation.models.Message
import com.taldera.base.crypto.data.CryptoRepository

class GroupMessageHandler(
    private val connectionManager: GTConnectionManager,
    private val conversationRepository: ConversationRepository,
    private val cryptoRepository: CryptoRepository
) : IncomingMessageHandler {
    override suspend fun handle(message: Message): IncomingMessageHandler.MessageAction {
        val invitation = message.content as GroupInvitationContent
        // The creator is taken from the sender's call sign and overwrites any creator carried in
        // the invitation.
        invitation.creator = message.callSign

        val group = Group(
            invitation.groupGid,
            GIDUtils.hashGid(invitation.groupGid),
            invitation.sharedKey,
            message.senderGid,
            invitation.members.toMutableList()
        )

        // A repeated invitation for a group that is already stored returns Ignore, so nothing is
        // saved again and no second set-GID command is sent.
        if (conversationRepository.getGroup(group.conversationGid) != null) {
            return IncomingMessageHandler.MessageAction.Ignore
        }

        conversationRepository.saveGroup(group)
        conversationRepository.createAndSaveConversation(group.conversationGid, ConversationType.GROUP)

        // saving the received shared secret
        cryptoRepository.saveKey(
            group.conversationGid.toString(),
            group.sharedSecret,
            CryptoRepository.KeyType.SHARED_SECRET
        )

        connectionManager.commandCenter.sendSetGidCommand(
            group.conversationGid,
            GTMessageType.GROUP,
            null,
            null
        )

        // The saved message is filed under the invitation's raw groupGid rather than under
        // group.conversationGid.
        message.conversationId = invitation.groupGid
        return IncomingMessageHandler.MessageAction.Save(message)
    }
}
