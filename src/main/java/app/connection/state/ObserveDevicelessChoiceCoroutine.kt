/*
 * Passes the user repository a callback that copies the deviceless-choice value it receives into
 * the caller's shared boolean reference.
 */
package app.connection.state

import com.taldera.base.connection.ConnectionViewModel
import kotlin.jvm.internal.Ref

class ObserveDevicelessChoiceCoroutine(
    private val viewModel: ConnectionViewModel,
    private val devicelessRef: Ref.BooleanRef
) {
    suspend fun run() {
        viewModel.userRepository.getDevicelessChoice({ value: Boolean ->
            devicelessRef.element = value
        })
    }
}
