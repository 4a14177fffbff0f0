/*
 * Holds the command center's back-pressure flag for 45 seconds, then clears it and drains the
 * back-pressure queue using the retry count.
 */
package app.session.commands

import com.taldera.android.sdk.session.GTCommandCenter
import kotlinx.coroutines.delay

class CommandRetryCoroutine(
    private val commandCenter: GTCommandCenter,
    private val retries: Int
) {
    suspend fun run() {
        // Returns at once when retries is zero or negative, or when the flag is already set,
        // because compareAndSet lets only one run claim it.
        if (retries <= 0 || !commandCenter.backPressureActive.compareAndSet(false, true)) {
            return
        }
        delay(45000)
        commandCenter.backPressureActive.set(false)
        commandCenter.drainBackPressureQueue(retries)
    }
}
