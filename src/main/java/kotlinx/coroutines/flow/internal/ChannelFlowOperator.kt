/*
 * Provides an abstract base for flow operators that read from the upstream flow and hand each
 * element to collectors through flowCollect, which subclasses implement. When capacity equals -3,
 * collect tries to run flowCollect in the caller's own coroutine instead of through a channel.
 * Otherwise, the superclass's channel-based collection runs and its producer calls collectTo.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
) : ChannelFlow<T>(context, capacity) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // fast paths that skip the channel-based collect of the superclass
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext + context // compute resulting collect context
            // Adding the operator's context changed nothing, so collect directly with no context
            // switch.
            if (newContext == collectContext)
                return flowCollect(collector)
            // fast-path for same-dispatcher context
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val originalContextCollector = withUndispatchedContextCollector(collector, coroutineContext)
                return a(newContext, threadContextElements(newContext), { flowCollect(it) }, originalContextCollector)
            }
        }
        // Reached for any other capacity or a differing interceptor.
        return super.collect(collector)
    }

    /**
     * Consumes the flow for elements.
     */
    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    /**
     * Feeds flowCollect's output into the producer scope for the channel path.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    // debug toString
    override fun toString(): String = "$flow -> ${super.toString()}"
}
