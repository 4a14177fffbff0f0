package com.taldera.android.sdk.transport

/**
 * Listener registered with [BatteryStateTracker], told on the main thread when the taldeRa starts
 * or stops charging.
 */
interface BatteryStateListener {
    fun onBatteryStateChanged(isDeviceCharging: Boolean)
}
