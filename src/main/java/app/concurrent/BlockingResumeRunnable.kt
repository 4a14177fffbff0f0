package app.concurrent

import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

// Hands the blocking thread's interceptor to the waiting continuation and keeps the thread until the job ends.
class BlockingResumeRunnable(val continuation: CancellableContinuation<Any>, executor: Executor, val job: Job) : Runnable {
  override fun run() {
    // The !! holds because runBlocking installs its own event loop as the interceptor.
    runBlocking { val interceptor = coroutineContext[ContinuationInterceptor]!!
        continuation.resumeWith(Result.success(value = interceptor))
        // Joining keeps this thread's event loop running, so work the continuation dispatches
        // there runs until the job ends.
        job.join() }
  }
}
