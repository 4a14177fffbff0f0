/*
 * Runs one manual-PLI cooldown by writing into the view model's shared state: it disables sending,
 * announces Wait, counts down once per second, then re-enables sending and announces Send. It
 * suspends for the whole cooldown.
 */
package app.pli.location

import android.text.format.DateUtils
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import kotlinx.coroutines.delay

/** Enforces the manual-PLI cooldown using the view model's LiveData + atomic seconds counter. */
class ManualPliThrottler(private val viewModel: AutomaticLocationUpdatesViewModel) {

    suspend fun throttle(firstTime: Boolean) {
        viewModel.canSendManualPli.postValue(false)
        // Seeding the counter first makes the Wait event carry the full cooldown, for example 30
        // for a 30-second cooldown.
        viewModel.secondsUntilNextManualPli.set(viewModel.manualPliCooldownSeconds)
        viewModel.manualPliThrottleEvent.postValue(
            AutomaticLocationUpdatesViewModel.ManualPliThrottle.Wait(
                viewModel.secondsUntilNextManualPli.get(),
                true,
                firstTime
            )
        )
        // If the call is cancelled during the loop, the lines after it never run and sending stays
        // disabled.
        repeat(viewModel.manualPliCooldownSeconds) {
            delay(DateUtils.SECOND_IN_MILLIS)
            viewModel.secondsUntilNextManualPli.decrementAndGet()
        }
        viewModel.canSendManualPli.postValue(true)
        viewModel.manualPliThrottleEvent.postValue(AutomaticLocationUpdatesViewModel.ManualPliThrottle.Send)
    }
}
