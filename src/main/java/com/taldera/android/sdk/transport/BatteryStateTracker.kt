/*
 * Tracks whether the device is charging and keeps a list of listeners; when the state changes, it
 * logs the change and posts a notifier built around this tracker to the main handler.
 */
package com.taldera.android.sdk.transport

import app.transport.notifiers.BatteryStateNotifier
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger

class BatteryStateTracker {

    @JvmField
    internal val listeners: MutableList<BatteryStateListener> = mutableListOf()
    @JvmField
    internal var deviceCharging: Boolean = false

    fun addBatteryStateListener(listener: BatteryStateListener) {
        // The list itself is the lock, and the contains check keeps each listener in it at most
        // once.
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeBatteryStateListener(listener: BatteryStateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun onBatteryStateUpdated(isDeviceCharging: Boolean) {

        // A repeated report of the same state does nothing, so only real transitions are logged
        // and posted.
        if (deviceCharging != isDeviceCharging) {
            deviceCharging = isDeviceCharging
            Logger.d("Charging State Changed: %s", if (deviceCharging) "Charging" else "Idle")
            // Listeners are notified on the main handler
            val notifier: Runnable = BatteryStateNotifier(this)
            TaldeRa.taldeRaMainHandler.post(notifier)
        }
    }
}
