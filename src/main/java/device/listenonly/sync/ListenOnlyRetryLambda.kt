/*
 * Tries to switch listen-only mode off on the device through the view model's setting repository,
 * pausing and trying again if the first attempt fails.
 */
package device.listenonly.sync

import com.taldera.base.net.Success
import com.taldera.base.setting.DeviceSettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ListenOnlyRetryLambda(
    private val viewModel: DeviceSettingViewModel,
    private val delayMillis: Long,
) {
    lateinit var scope: CoroutineScope

    suspend operator fun invoke(scope: CoroutineScope) {
        this.scope = scope

        // Two attempts, each failed one followed by a pause
        var i = 0
        // A Success returns at once; if both attempts fail, the function ends normally without
        // raising an error.
        while (i <= 1) {
            val result = viewModel.deviceSettingRepository.setListenOnlyMode(false)
            if (result is Success) return
            delay(delayMillis)
            i++
        }
    }
}
