package com.taldera.android.sdk.session

import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.utils.ByteUtils
import java.util.concurrent.atomic.AtomicLong

/**
 * One command frame queued for the taldeRa, built by [GTCommandBuilder], together with its
 * listeners, queue priority and timeout.
 */
class GTCommand internal constructor(
        commandName: String? = null,
        internal val commandType: GTCommandType,
        /**
         * Hex string of the command id byte of the frame
         */
        internal val commandId: String,
        /**
         * The byte after the command id: the frame's sequence number
         */
        internal val commandIdValue: Int,
        commandData: ByteArray,
        priority: QueuePriority = QueuePriority.LOW,
        timeout: Long = DEFAULT_TIMEOUT,
        internal val expectsResponseEvent: Boolean = false,
        onResponseListener: GTCommandResponseListener? = null,
        onErrorListener: GTErrorListener? = null) : Comparable<GTCommand> {

    companion object {
        /**
         * Milliseconds a command waits for its response when the builder gives no timeout.
         */
        internal const val DEFAULT_TIMEOUT = 20000L

        /**
         * How many times a failed or timed-out command may be sent again.
         */
        private const val MAX_RETRIES = 3

        private val creationCounter = AtomicLong(0)
    }

    /**
     * Readable name used in the logs; the command type's name when none is given.
     */
    internal var name: String = commandName ?: commandType.commandName

    /**
     * The full frame written to the device.
     */
    internal val payload: ByteArray = commandData

    /**
     * The response to this command carries the same sequence number.
     */
    internal val sequenceNumber: Int
        get() = commandIdValue

    internal var queuePriority: QueuePriority = priority

    /**
     * Milliseconds until the command times out once written.
     */
    internal var commandTimeout: Long = timeout

    internal var responseListener: GTCommandResponseListener? = onResponseListener

    internal var errorListener: GTErrorListener? = onErrorListener

    /**
     * Set once a response (or the timeout) has finished the command.
     */
    @get:Synchronized @set:Synchronized
    internal var responseReceived: Boolean = false

    /**
     * Whether the command stays queued while the connection is paused. The handshake and the
     * notification polling are sent again by the next connection, so they are dropped.
     */
    internal val isPausable: Boolean
        get() = when (commandType) {
            GTCommandType.SET_TOKEN, GTCommandType.ECHO, GTCommandType.GET_NOTIFICATION -> false
            else -> true
        }

    /**
     * Times the command has been sent again after a failure or a timeout.
     */
    private var retryCount = 0

    internal val shouldRetry: Boolean
        get() = retryCount < MAX_RETRIES

    /**
     * Readies the command to be queued again: it counts as one more attempt and waits for a new
     * response.
     */
    internal fun prepareForNextAttempt() {
        retryCount++
        responseReceived = false
    }

    /**
     * Order of creation, so commands of the same priority leave the queue first in, first out.
     */
    private val creationOrder = creationCounter.incrementAndGet()

    /**
     * Higher priority first; within a priority, the older command first.
     */
    override fun compareTo(other: GTCommand): Int {
        val byPriority = other.queuePriority.priority.compareTo(queuePriority.priority)
        return if (byPriority != 0) byPriority else creationOrder.compareTo(other.creationOrder)
    }

    override fun toString(): String {
        return "$name (${commandType.commandName}) SEQ: $sequenceNumber ID: $commandId " +
                "PRIORITY: $queuePriority PAYLOAD: ${ByteUtils.bytesToHexString(payload)}"
    }
}
