/*
 * Reads from the user repository whether a device was ever connected and writes that result into
 * the shared boolean reference the caller supplied.
 */
package app.connection.state

import com.taldera.base.connection.ConnectionViewModel
import kotlin.jvm.internal.Ref

class LoadHasConnectedOnceCoroutine(
    private val viewModel: ConnectionViewModel,
    private val connectedRef: Ref.BooleanRef
) {
    suspend fun run() {
        val hasConnected = viewModel.userRepository.hasConnectedToDeviceAtLeastOnce()
        connectedRef.element = hasConnected
    }
}
