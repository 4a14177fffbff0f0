/*
 * No-argument callback that asks the location history fragment's view model to clear its logs.
 */
package app.debug.location

import com.taldera.debug_tools.location.LocationHistoryFragment

class ClearLogsAction(private val fragment: LocationHistoryFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.clearLogs()
    }

}
