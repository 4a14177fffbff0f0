package com.taldera.android.sdk.session

import android.os.Handler
import app.session.commands.CommandTimeoutTask
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger

internal class GTCommandTimeoutTracker(private val commandCenter: GTCommandCenter, private val handler: Handler) {

    private val timeoutRunnables = HashMap<GTCommand, Runnable>()

    /**
     * Marks the command as answered so the queue can move on. CommandTimeoutTask is posted and the
     * queue nudged even when a response already arrived.
     */
    private fun onTimeoutOccurred(command: GTCommand) {
        synchronized(timeoutRunnables) { timeoutRunnables.remove(command) }
        if (command.responseReceived) {
            Logger.w("COMMAND TIMEOUT TRIGGERED BUT ALREADY RECEIVED RESPONSE???")
        } else {
            Logger.i("COMMAND TIMEOUT ON %d, %s",
                    command.sequenceNumber,
                    command.name)

            // Setting this lets canNudge pass, so the next command can start.
            command.responseReceived = true

            // Nothing happened for a while with the device with GET MESSAGES command. So, enable it again.
            if (command.commandType == GTCommandType.GET_MESSAGE) {
                commandCenter.shouldBlockNotificationGet = false
            } else if (command.commandType == GTCommandType.PRIVATE_MESSAGE) {
                // A private message just timed-out
                // therefore it is not waiting for ack
                commandCenter.ackTracker.removeCommandWaitingForAck(command)
            }
        }

        // Tell the command that it timed out
        TaldeRa.taldeRaMainHandler.post(CommandTimeoutTask(command))

        // Without this nudge the queue would stay idle until another command was queued.
        commandCenter.nudgeQueue()
    }

    /**
     * In order to make sure that commands will be completed, we auto-timeout if we have not
     * received the response on a queued command after a certain amount of time.
     *
     * @param command The command whose timeout time we initiate.
     */
    internal fun initiateWriteTimeoutCountdown(command: GTCommand) {
        synchronized(timeoutRunnables) {
            val timeoutRunnable = Runnable {
                onTimeoutOccurred(command)
            }

            timeoutRunnables[command] = timeoutRunnable
            // commandTimeout is passed as a delay in milliseconds, since postDelayed takes
            // milliseconds.
            handler.postDelayed(timeoutRunnable, command.commandTimeout.toLong())
        }
    }

    /**
     * Remove the auto-timeout runnable from the handler queue.
     *
     * @param command The command whose timeout should be invalidated.
     */
    internal fun invalidateTimeout(command: GTCommand) {
        synchronized(timeoutRunnables) {
            // Does nothing if no timeout was registered for this command.
            val timeoutRunnable = timeoutRunnables.remove(command)
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable)
            }
        }
    }
}
