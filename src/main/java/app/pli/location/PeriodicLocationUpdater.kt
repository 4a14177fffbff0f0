/*
 * Sends an automatic location PLI, waits one frequency interval, and repeats.
 */
package app.pli.location

import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.map.model.Pin
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Drives the periodic PLI auto-generated send loop while [run]'s scope is active.
 */
class PeriodicLocationUpdater(
    private val viewModel: AutomaticLocationUpdatesViewModel,
    private val frequency: PliFrequency,
) {

    suspend fun run(scope: CoroutineScope) {
        // The loop checks the scope only before each send, while delay ends the loop if the scope
        // is cancelled mid-wait.
        while (scope.isActive) {
            viewModel.sendPli(false, Pin.PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED)
            delay(frequency.millisecondsTimeValue)
        }
    }
}
