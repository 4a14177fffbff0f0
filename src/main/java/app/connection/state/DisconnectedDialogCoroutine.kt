/*
 * Waits the view model's scan timeout, then posts a disconnected-dialog event only if the
 * connection manager still reports no connection.
 */
package app.connection.state

import com.taldera.base.connection.ConnectionViewModel
import kotlinx.coroutines.delay

class DisconnectedDialogCoroutine(
    private val viewModel: ConnectionViewModel
) {
    suspend fun run() {
        delay(viewModel.scanTimeoutMs)
        if (!viewModel.connectionManager.isConnected) {
            viewModel.showDisconnectedDialogEvent.postValue(true)
        }
    }
}
