/*
 * Removes from the manager's monitor list each monitor that isEqual matches to any given fencable,
 * collecting matches first and deleting them with one removeAll so the list is never changed while
 * being iterated.
 */
package app.geofence

import com.taldera.android.sdk.logs.Logger
import com.taldera.base.map.model.geofence.Fencable
import com.taldera.base.map.model.geofence.GeoFenceMonitor
import com.taldera.map.managers.GeoFenceManager

class RemoveMonitorsTask(
    private val manager: GeoFenceManager,
    private val fencables: List<Fencable>
) {

    fun run() {
        val toRemove = mutableListOf<GeoFenceMonitor>()

        // Holding the list's lock across matching and removal means other code locking on it never
        // sees a half-finished removal.
        synchronized(manager.monitors) {

            for (fencable in fencables) {
                val monitorsToRemove = mutableListOf<GeoFenceMonitor>()

                for (monitor in manager.monitors) {
                    if (monitor.isEqual(fencable)) {
                        monitorsToRemove.add(monitor)
                    }
                }

                toRemove.addAll(monitorsToRemove)
            }

            Logger.d("Removing %d monitors", toRemove.size)
            manager.monitors.removeAll(toRemove)
        }
    }
}
