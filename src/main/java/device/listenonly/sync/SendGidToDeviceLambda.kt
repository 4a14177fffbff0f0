/*
 * Sends a fixed gid to the device through the view model's setting repository; nothing is awaited,
 * and any result is discarded.
 */
package device.listenonly.sync

import com.taldera.base.setting.DeviceSettingViewModel
import kotlinx.coroutines.CoroutineScope

class SendGidToDeviceLambda(
    private val viewModel: DeviceSettingViewModel,
    private val gid: Long,
) {
    lateinit var scope: CoroutineScope

    fun invoke(scope: CoroutineScope) {
        this.scope = scope
        viewModel.deviceSettingRepository.sendGidToDevice(gid)
    }
}
