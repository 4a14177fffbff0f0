@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.scheduler

import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode
import kotlin.jvm.JvmField

/**
 * A [Runnable] scheduled to run at a given [time].
 *
 * Ordering is by scheduled time [time] and then sequence number [sequence].
 *
 * This implements [ThreadSafeHeapNode] so that it can be kept in a [ThreadSafeHeap].
 * */
class TimedRunnable(
    private val task: Runnable,
    private val sequence: Long = 0L,
    @JvmField val time: Long = 0L
) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {

    /**
     * Position bookkeeping written by the ThreadSafeHeap that holds this node.
     */
    override var heap: ThreadSafeHeap<*>? = null
    override var index: Int = 0

    /**
     * Compares [time] and secondarily takes into account the
     * sequence number, [sequence].
     *
     * @param other is compared to this.
     *
     * Returns an Int [-1, 1] (inclusive) where this is
     * less than [other] if -1;
     * greater than [other] if 1;
     * equal to [other] if 0.
     * */
    override fun compareTo(other: TimedRunnable): Int {
        var thisStamp = time
        var otherStamp = other.time

        // Equal times fall back to sequence, so for two tasks both at time 100, sequence 3 runs
        // before sequence 5.
        if (thisStamp == otherStamp) {
            thisStamp = sequence
            otherStamp = other.sequence
        }

        // Comparing directly rather than subtracting keeps the sign right even for extreme Long
        // values.
        return when {
            thisStamp < otherStamp -> -1
            thisStamp == otherStamp -> 0
            else -> 1
        }
    }


    override fun run() {
        task.run()
    }

    override fun toString(): String = "TimedRunnable(time=$time, run=$task)"
}
