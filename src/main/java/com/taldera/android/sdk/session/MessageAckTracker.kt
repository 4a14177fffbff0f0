package com.taldera.android.sdk.session

import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.responses.GTResponse

/**
 * Class responsible for tracking ACKs sent by other mesh devices
 */
class MessageAckTracker {

    /**
     * Mapping between the message ID and the command + response object, for tracking ACK responses
     */
    private val pendingAcks = HashMap<String, CommandResponseContainer>()

    // Message Ack methods, for keeping track Mesh ACK responses
    // =============================================================================================

    /**
     * Adds a command that is waiting for an ACK from the mesh
     *
     * @param command The command that was sent
     * @param response The response associated with the command sent
     */
    internal fun addCommandWaitingForAck(command: GTCommand, response: GTResponse) {
        // The !! throws if the response has no send-message data, so only responses to sent
        // messages may be tracked here.
        val sendMessageResponseData = response.sendMessageResponseData!!
        val messageId = sendMessageResponseData.messageId
        Logger.i("WAITING FOR MESH ACK WITH ID: $messageId")

        val commandResponseContainer = CommandResponseContainer(command, response)
        synchronized(pendingAcks) {
            // A second command with the same message ID replaces the earlier entry, which is then
            // no longer tracked.
            pendingAcks.put(messageId, commandResponseContainer)
        }
    }

    /**
     * Gets the CommandResponseContainer given a message ID
     *
     * @param messageId The message ID to find it under
     *
     * @return The CommandResponseContainer
     */
    internal fun getCommandResponseContainerForAck(messageId: String): CommandResponseContainer? {
        // Lookup and removal share one lock, so each ACK is handed out at most once; repeat calls
        // return null.
        synchronized(pendingAcks) {
            // Remove the message from the "pending" map
            val commandResponseContainer = pendingAcks[messageId]
            pendingAcks.remove(messageId)
            return commandResponseContainer
        }
    }

    /**
     * Removes a sent message from being tracked as an ACK
     *
     * @param command The command associated with a particular messageID
     */
    internal fun removeCommandWaitingForAck(command: GTCommand) {
        synchronized(pendingAcks) {
            var messageIDToRemove: String? = null

            // The key is only recorded during the scan and removed after it, since removing while
            // iterating the keys would throw.
            for (messageId in pendingAcks.keys) {
                val currentContainer = pendingAcks[messageId]!!
                // Matches by identity, not equality, so only this exact command instance is
                // removed.
                if (currentContainer.command === command) {
                    messageIDToRemove = messageId
                    break
                }
            }

            if (messageIDToRemove != null) {
                Logger.d("STOPPED WAITING FOR MESH ACK WITH ID: $messageIDToRemove")
                pendingAcks.remove(messageIDToRemove)
            }
        }
    }

    /**
     * Simple object for tracking the commands waiting for ACKs
     */
    data class CommandResponseContainer(
            internal val command: GTCommand,
            internal val response: GTResponse,
            internal val creationTime: Long = System.nanoTime()
    )

}
