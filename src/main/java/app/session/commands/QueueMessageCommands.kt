/*
 * When invoked, queues one batch at medium priority: a delete-last-message command followed by a
 * get-message command, both built from the command center.
 */
package app.session.commands

import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.session.QueuePriority

class QueueMessageCommands(
    private val commandCenter: GTCommandCenter
) : () -> Unit {
    override fun invoke() {
        val gtCommands = listOf(
            commandCenter.commandBuilder.buildDeleteLastMessageCommand(),
            commandCenter.buildGetMessageCommand()
        )
        commandCenter.commandQueue.queueCommands(
            gtCommands,
            QueuePriority.MEDIUM
        )
    }
}
