/*
 * Records in the user repository that a device has been connected at least once.
 */
package app.connection.state

import com.taldera.base.connection.ConnectionViewModel

class MarkConnectedOnceCoroutine(
    private val viewModel: ConnectionViewModel
) {
    suspend fun run() {
        viewModel.userRepository.setHasConnectedToDeviceAtLeastOnce(true)
    }
}
