/*
 * Reports whether the device has a Bluetooth adapter and whether it is on, and forwards adapter
 * state-change broadcasts to a callback. Each status query fetches the adapter from the system
 * BluetoothManager again. startListening stores the callback before registering the receiver.
 * stopListening should only follow startListening, because unregistering a receiver that is not
 * registered throws.
 */
package com.taldera.modules.core.connection

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

@Suppress("unused")
class AndroidBleChecker(
    private val context: Context
) {

    enum class BleStatus {
        SUPPORTED_AND_ENABLED,
        SUPPORTED_NOT_ENABLED,
        NOT_SUPPORTED
    }

    private var onBleStateChanged: ((status: Int) -> Unit)? = null

    fun getBluetoothAdapter(): BluetoothAdapter? {
        val bluetoothManager: BluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    fun isBleSupported(): Boolean {
        return getBluetoothAdapter() != null
    }

    fun isBleEnabled(): Boolean {
        // A null adapter gives false here, so an unsupported device also counts as not enabled.
        return getBluetoothAdapter()?.isEnabled == true
    }

    /**
     * The enabled check runs first because it implies an adapter exists; an adapter that is
     * present but off falls through to SUPPORTED_NOT_ENABLED.
     */
    fun getBleStatus(): BleStatus {
        return when {
            isBleEnabled() -> BleStatus.SUPPORTED_AND_ENABLED
            isBleSupported() -> BleStatus.SUPPORTED_NOT_ENABLED
            else -> BleStatus.NOT_SUPPORTED
        }
    }

    fun startListening(onBleStateChanged: ((status: Int) -> Unit)) {
        this.onBleStateChanged = onBleStateChanged
        context.registerReceiver(bleReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun stopListening() {
        context.unregisterReceiver(bleReceiver)
    }

    private val bleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra yields BluetoothAdapter.ERROR, and the raw state int is passed
                // on without mapping it to BleStatus.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                onBleStateChanged?.invoke(state)
            }
        }
    }
}
