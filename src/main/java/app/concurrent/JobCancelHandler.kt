/*
 * Cancels the held job on every invocation, whatever error it receives.
 */
package app.concurrent

import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class JobCancelHandler(executor: Executor, val job: Job) : Function1<Throwable?, Unit> {
  override fun invoke(error: Throwable?) {
    job.cancel()
  }
}
