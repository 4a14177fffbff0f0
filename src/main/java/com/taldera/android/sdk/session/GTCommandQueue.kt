/*
 * Runs device commands one at a time from a priority queue: a command starts only when there is no
 * current command or the current one has its response. Queuing methods add commands and then call
 * nudgeToNextCommand, which polls the next one, arms its timeout through GTCommandTimeoutTracker
 * and hands it to the listener for writing. Code holding both monitors takes commandQueue before
 * lock.
 */
package com.taldera.android.sdk.session

import androidx.annotation.VisibleForTesting
import com.taldera.android.sdk.logs.Logger
import java.util.PriorityQueue

internal class GTCommandQueue(private val commandTimeoutTracker: GTCommandTimeoutTracker, private val listener: GTCommandQueueListener) {

    @get:Synchronized @set:Synchronized
    internal var currentCommand: GTCommand? = null
    @get:Synchronized @set:Synchronized
    var lastGetCommandTimestamp: Long = 0L
    private val commandQueue = PriorityQueue<GTCommand>()
    private val lock = Any()

    internal fun clearCommands() {
        synchronized(commandQueue) {
            commandQueue.clear()
            Logger.d("Command Queue cleared")
        }
    }

    @VisibleForTesting
    internal fun canNudge(): Boolean {
        synchronized(commandQueue) {
            synchronized(lock) {
                // A current command still awaiting its response blocks nudging even with ten
                // commands queued; a null or answered current command allows it whenever the queue
                // is non-empty.
                return !(currentCommand != null && !currentCommand!!.responseReceived) && !commandQueue.isEmpty()
            }
        }
    }

    // Starts the next queued command if the current one has been answered.
    internal fun nudgeToNextCommand() {
        // canNudge releases both monitors before they are taken again below, so poll may find the
        // queue emptied meanwhile; the null branch then calls back in, and canNudge ends the
        // recursion.
        if (canNudge()) {
            synchronized(commandQueue) {
                synchronized(lock) {
                    currentCommand = commandQueue.poll()

                    Logger.d("Commands waiting to be executed: %d", commandQueue.size)

                    currentCommand?.let { localCurrentCommand ->
                        Logger.i("COMMAND %d STARTING: %s",
                                localCurrentCommand.sequenceNumber,
                                localCurrentCommand.name)
                        // Returns with the command left as current, without arming a timeout or
                        // calling the listener.
                        if (localCurrentCommand.payload.isEmpty()) {
                            Logger.w("Command " + localCurrentCommand.name + " payload was empty")
                            return
                        }

                        // Keeping the time we've issuing a GET MESSAGE command.
                        if (localCurrentCommand.commandType == GTCommandType.GET_MESSAGE) {
                            // Milliseconds from the monotonic nanoTime clock, e.g. 7,500,000,000
                            // ns gives 7500; this is not wall-clock time.
                            lastGetCommandTimestamp = System.nanoTime() / 1000000
                        }

                        // Armed before the write, so a command whose response never arrives is
                        // still ended by the tracker's timeout.
                        commandTimeoutTracker.initiateWriteTimeoutCountdown(localCurrentCommand)

                        listener.onWriteCommandPacket(localCurrentCommand)
                    } ?: run {
                        nudgeToNextCommand()
                    }
                }
            }
        }
    }

    internal fun pauseQueue() {
        // The queue is locked before the lock, in the same order as canNudge and nudgeToNextCommand.
        synchronized(commandQueue) { synchronized(lock) {
            // Only an unanswered pausable command is put back, and its pending timeout is
            // cancelled first so it cannot fire while the command waits.
            currentCommand?.let { currentCommand ->
                if (!currentCommand.responseReceived && currentCommand.isPausable) {
                    commandTimeoutTracker.invalidateTimeout(currentCommand)

                    synchronized(commandQueue) {
                        commandQueue.add(currentCommand)
                    }

                    Logger.w("REINSERTING INCOMPLETE COMMAND: %s TO FRONT OF QUEUE.",
                            currentCommand.name)
                    // Clearing it lets the next nudge start a queued command.
                    this.currentCommand = null
                }
            }
        } }
        // Pulls out the pausable commands, discards the non-pausable rest and adds the pausable
        // ones back; pausing never starts a command itself.
        synchronized(commandQueue) {
            // Keep only the pausable commands in the queue
            val removedPausableCommands = removeCommands { command ->
                if (command.isPausable) {
                    Logger.v("Queuing command: ${command.name}")
                }
                command.isPausable
            }

            commandQueue.clear()
            commandQueue.addAll(removedPausableCommands)
        }
    }

    internal fun queueCommand(newCommand: GTCommand, queuePriority: QueuePriority) {
        newCommand.queuePriority = queuePriority
        this.queueCommand(newCommand)
    }

    internal fun queueCommand(newCommand: GTCommand) {
        synchronized(commandQueue) {
            Logger.v("Queuing command: %s", newCommand.name)
            commandQueue.add(newCommand)
        }
        // Runs after the commandQueue monitor is released and starts a command only if nothing is
        // in flight.
        nudgeToNextCommand()
    }

    internal fun queueCommands(newCommands: List<GTCommand>, queuePriority: QueuePriority) {
        for (command in newCommands) {
            command.queuePriority = queuePriority
        }
        synchronized(commandQueue) {
            Logger.v("Queuing ${newCommands.size} commands")
            commandQueue.addAll(newCommands)
        }
        nudgeToNextCommand()
    }

    internal fun queueCommands(newCommands: List<GTCommand>) {
        synchronized(commandQueue) {
            Logger.v("Queuing ${newCommands.size} commands")
            commandQueue.addAll(newCommands)
        }
        nudgeToNextCommand()
    }

    /**
     * Matches are collected first and removed afterwards, so the queue is not changed while
     * iterated; the list follows PriorityQueue iteration order, which is not priority order.
     */
    internal fun removeCommands(predicate: (GTCommand) -> Boolean): List<GTCommand> {
        val removedCommands = mutableListOf<GTCommand>()
        synchronized(commandQueue) {
            for (command in commandQueue) {
                if (predicate(command)) {
                    removedCommands.add(command)
                }
            }

            commandQueue.removeAll(removedCommands)
        }

        return removedCommands
    }

    internal val size
        get() = commandQueue.size

    internal val isEmpty
        get() = commandQueue.isEmpty()

    interface GTCommandQueueListener {
        fun onWriteCommandPacket(commandToWrite: GTCommand)
    }
}
