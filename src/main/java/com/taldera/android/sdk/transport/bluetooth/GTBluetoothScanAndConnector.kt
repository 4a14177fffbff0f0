/*
 * Finds and connects to a taldeRa BLE device. A scan is filtered by a service UUID chosen from the
 * device type. If a target address is known, the first matching result connects at once. Otherwise
 * a runnable runs every two seconds and picks the strongest result gathered so far.
 * GTPeripheralHandler carries out the connection, and its failure callbacks come back here as
 * disconnectWithRetry, which rescans for any device. A plain disconnect from the peripheral
 * rescans for the last connected address. Timed work runs through the shared handler, and
 * scanResults is only touched inside synchronized blocks.
 */
package com.taldera.android.sdk.transport.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.ParcelUuid

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.transport.GTConnectionError
import com.taldera.android.sdk.transport.GTConnectionNotification
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.GTScanAndConnector

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Scans for one taldeRa BLE service, keeps candidate results and hands the chosen device to
 * GTPeripheralHandler. A retry rescans either for the last connected address or for any device.
 */
class GTBluetoothScanAndConnector(commandCenter: GTCommandCenter, handler: Handler, listener: BluetoothConnectorListener) : GTScanAndConnector(commandCenter, handler, listener) {

    /**
     * scanAndConnectToDevice picks between the two service UUIDs: MESH uses the first one, and
     * every other device type uses the second.
     */
    companion object {
        private val meshServiceUuid: UUID = UUID.fromString("1276aaee-df5e-11e6-bf01-fe55135034f3")
        private val proServiceUuid: UUID = UUID.fromString("f592aaee-0447-4380-ac5e-c4d350609b6d")
    }

    /**
     * Adds a callback that receives the device address once the peripheral handler reports a
     * connected device.
     */
    interface BluetoothConnectorListener : GTScanAndConnector.ConnectorListener {
        fun onTaldeRaDeviceConnected(deviceAddress: String)
    }

    /**
     * Narrows the base listener to BluetoothConnectorListener so that onTaldeRaDeviceConnected can
     * be called. The backing field is assigned in init.
     */
    override val listener: BluetoothConnectorListener
        get() = connectorListener

    private lateinit var connectorListener: BluetoothConnectorListener
    /**
     * Set by connectToDevice and cleared on disconnect or at the start of a scan. While it is set,
     * onDeviceFound ignores every result, so a second connection attempt cannot start.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    private var serviceUuid: UUID? = null
    private var deviceName: String? = null
    /**
     * Target of the next scan, where null means any device. didConnect sets it and
     * disconnectDevice clears it.
     */
    private var deviceAddress: String? = null
    private val bluetoothAdapter: BluetoothAdapter?
    private var scanFilters = ArrayList<ScanFilter>()
    private var scanSettings: ScanSettings
    private var scanCallback: ScanCallback

    private fun logBleScan(message: String) {
        // Verbose scan logging is disabled.
    }

    /**
     * Walks the advertising record as length/type/data structures, where the length byte counts
     * the type byte plus the data. Only 16-bit and 128-bit UUID lists are collected. Parsing stops
     * at a zero length (padding) or at a length larger than the bytes left.
     */
    private fun parseUuids(scanRecord: ByteArray): List<UUID> {
        val results = ArrayList<UUID>()

        val buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.remaining() > 2) {
            val length = buffer.get().toInt() and 0xFF
            if (length == 0) {
                break
            }
            if (length > buffer.remaining()) {
                break
            }
            // The end offset is taken before the type is read, so the position set after the
            // branch always lands on the next structure. For example, a length of 4 with type 0x03
            // reads one 16-bit value, and its spare byte is skipped here.
            val end = buffer.position() + length
            val type = buffer.get()
            when (type.toInt()) {
                0x02, 0x03 -> {
                    // Partial list of 16-bit UUIDs
                    // Complete list of 16-bit UUIDs
                    var remaining = length - 1
                    while (remaining >= 2) {
                        // Each 16-bit value is read little-endian and formatted into the fixed
                        // UUID template. For example, bytes 34 12 give the value 0x1234.
                        results.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", buffer.short)))
                        remaining -= 2
                    }
                }
                0x06, 0x07 -> {
                    // Partial list of 128-bit UUIDs
                    // Complete list of 128-bit UUIDs
                    var remaining = length - 1
                    while (remaining >= 16) {
                        // Little-endian order means the first eight bytes are the low half. The
                        // UUID constructor takes the high half first, so msb is passed first.
                        val lsb = buffer.long
                        val msb = buffer.long
                        results.add(UUID(msb, lsb))
                        remaining -= 16
                    }
                }
                else -> {
                    buffer.position(end)
                }
            }
            buffer.position(end)
        }
        return results
    }

    /**
     * Legacy LE callback. It reports a device only when the parsed UUIDs contain serviceUuid, and
     * contains(null) is false while serviceUuid is unset.
     */
    private val leScanCallback: BluetoothAdapter.LeScanCallback = object : BluetoothAdapter.LeScanCallback {
        override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
            if (parseUuids(scanRecord).contains(serviceUuid)) {
                onDeviceFound(device, rssi)
            } else {
                logBleScan("DEVICE DID NOT HAVE MATCHING TALDERA SERVICE UUID")
            }
        }
    }

    /**
     * Forwards peripheral handler events to the connector listener. Each failure callback ends in
     * disconnectWithRetry, which rescans without a target address.
     */
    private val peripheralListener = object : GTPeripheralHandler.GTPeripheralListener {
        override fun onConnectionNotification(connectionNotification: GTConnectionNotification) {
            connectorListener.onConnectionNotification(connectionNotification)
        }

        override fun didConnect(connectedDevice: BluetoothDevice?) {
            connectedDevice?.let {
                deviceAddress = connectedDevice.address
                connectorListener.onTaldeRaDeviceConnected(connectedDevice.address)
            }
        }

        // Goes straight to onDisconnected with retry set, so deviceAddress is kept and the rescan
        // looks for the same device.
        override fun didDisconnect() {
            onDisconnected(true, null)
        }

        override fun didRetrieveAllCharacteristics() {
            // The token check runs 1000 ms later on the handler, and nothing here cancels it after
            // a disconnect.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    checkAndPerformSetApplicationToken()
                }
            }, 1000)
        }

        override fun failedToConnect() {
            disconnectWithRetry()
        }

        override fun failedToDiscoverServices() {
            disconnectWithRetry()
        }

        override fun failedToRetrieveAllCharacteristics() {
            disconnectWithRetry()
        }
    }

    /**
     * Scanning stops first so no new results arrive. Clearing deviceAddress before onDisconnected
     * makes a retry scan accept any device. The charging state and the DISCONNECTED notice go out
     * after any rescan has been started.
     */
    private fun disconnectDevice(retry: Boolean, error: GTConnectionError?) {
        stopScan()

        deviceAddress = null

        peripheralHandler.disconnect()

        onDisconnected(retry, error)

        commandCenter.onChargingStateChanged(false)
        connectorListener.onConnectionNotification(GTConnectionNotification.DISCONNECTED)
    }

    /**
     * Shared by both disconnect paths. Clearing bluetoothDevice lets onDeviceFound accept results
     * again, and with retry set a new scan starts using the stored deviceType and the current
     * deviceAddress.
     */
    private fun onDisconnected(retry: Boolean, error: GTConnectionError?) {
        commandCenter.pauseQueue()

        bluetoothDevice = null
        updateConnectionState(GTConnectionState.DISCONNECTED, error)
        if (retry) {
            scanAndConnect(deviceType)
        }
    }

    override fun disconnect(error: GTConnectionError?) {
        disconnectDevice(false, error)
    }

    override fun disconnectWithRetry() {
        disconnectDevice(true, null)
    }

    override fun getDeviceName(): String? {
        return deviceName
    }

    override fun isDeviceConnected(): Boolean {
        return peripheralHandler.isPeripheralConnected
    }

    override fun onReadyToPullData() {
        peripheralHandler.markIsAllowedToPullData()
    }

    override fun scanAndConnect(deviceType: GTDeviceType) {
        scanAndConnectToDevice(deviceType, deviceAddress)
    }

    /**
     * Overwrites the stored target, so passing null widens the search to any device. The type,
     * UUID and filter are stored before the adapter check, so a later call finds them ready.
     */
    internal fun scanAndConnectToDevice(deviceType: GTDeviceType, deviceAddress: String?) {
        this.deviceType = deviceType
        this.deviceAddress = deviceAddress
        peripheralHandler.deviceType = deviceType

        serviceUuid = when (this.deviceType) {
            GTDeviceType.MESH -> meshServiceUuid
            else -> proServiceUuid
        }
        val filter = ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(serviceUuid.toString()))
                .build()

        scanFilters.clear()
        scanFilters.add(filter)

        // Returns without changing the connection state when there is no adapter or it is off.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            Logger.i("UNABLE TO SCAN AND CONNECT - STATUS: " + if (bluetoothAdapter == null) "NOT SUPPORTED" else "NOT ENABLED")
            return
        }

        Logger.i("INITIATING SCAN FOR TALDERA: %s", deviceAddress ?: "ANY")
        updateConnectionState(GTConnectionState.SCANNING, null)

        bluetoothDevice = null

        // stopLeScan also removes the pending scanRunnable and clears scanResults, so nothing from
        // an earlier scan carries over.
        stopLeScan()
        peripheralHandler.disconnect()

        if (bluetoothAdapter == null) {
            Logger.w("Attempting to start LE Scan without a Bluetooth Adapter")
            return
        }

        scanResults.clear()

        // If bluetoothLeScanner is null, no scan is started and no error is reported.
        bluetoothAdapter.bluetoothLeScanner?.startScan(scanFilters, scanSettings, scanCallback)

        this.scanRunnable?.let {
            handler.removeCallbacks(it)
        }

        // With a target address no runnable is posted, because onDeviceFound connects on the first
        // match. Without one, every 2000 ms the results are sorted by RSSI and the strongest is
        // used. For example, -50 wins over -70. An empty list makes the runnable post itself again
        // until a device appears or stopLeScan removes it.
        if (this.deviceAddress == null) {
            this.scanRunnable = object : Runnable {
                override fun run() {
                    synchronized(scanResults) {
                        logBleScan("Scan round " + scanRound++ + " found " + scanResults.size + " devices")
                        if (scanResults.size > 1) {
                            scanResults.sortByDescending {
                                it.rssi
                            }
                        }
                        val device = scanResults.firstOrNull()?.bluetoothDevice
                        if (device == null) {
                            handler.postDelayed(scanRunnable, 2000L)
                        } else {
                            connectToDevice(device)
                        }
                    }
                }
            }
            // scanRound only feeds the round log message and restarts at 1 with each scan.
            scanRound = 1
            handler.postDelayed(scanRunnable, 2000L)
        }
    }

    /**
     * When called from scanRunnable, stopScan enters the scanResults monitor a second time on the
     * same thread, which Java monitors allow. It clears the results before bluetoothDevice is set.
     */
    private fun connectToDevice(device: BluetoothDevice) {
        Logger.i("FOUND TALDERA, ATTEMPTING TO CONNECT: %s", device.toString())
        stopScan()
        updateConnectionState(GTConnectionState.CONNECTING, null)

        bluetoothDevice = device
        deviceName = device.name

        peripheralHandler.connectToDevice(device)
    }

    override fun stopScan() {
        stopLeScan()
    }

    private fun stopLeScan() {
        if (bluetoothAdapter == null) {
            Logger.w("Attempting to stop LE Scan without a Bluetooth Adapter")
            return
        }
        synchronized(scanResults) {
            scanRunnable?.let {
                handler.removeCallbacks(it)
            }
            scanResults.clear()
        }
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
    }

    override fun writeCommand(command: GTCommand) {
        peripheralHandler.writeCommandPacket(command)
    }

    /**
     * Keeps the RSSI seen at discovery so that scanRunnable can rank candidates.
     */
    internal inner class TaldeRaScanResult constructor(val bluetoothDevice: BluetoothDevice, val rssi: Int) {
    }

    var scanRound = 1
    private var scanRunnable: Runnable? = null
    private var scanResults = ArrayList<TaldeRaScanResult>()
    /**
     * Accepts a result when there is no target or the address matches the target. The RSSI must
     * lie between -90 and -10 inclusive, so -95 or -5 is dropped. A match with the target connects
     * at once, and other accepted results are queued for scanRunnable.
     */
    private fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
        logBleScan("FOUND A BLUETOOTH DEVICE: " + device.toString())
        val deviceMatch = device.address == deviceAddress
        if (deviceAddress == null || deviceMatch) {
            if (rssi <= -10 && rssi >= -90) {
                if (bluetoothDevice != null) {
                    return
                }

                if (deviceMatch) {
                    connectToDevice(device)
                } else {
                    synchronized(scanResults) {
                        scanResults.add(TaldeRaScanResult(device, rssi))
                    }
                }
            }
        }
    }

    private val peripheralHandler: GTPeripheralHandler

    /**
     * The adapter is null when the system returns no BluetoothManager, and every scan path checks
     * for this.
     */
    init {
        connectorListener = listener

        val bluetoothManager = TaldeRa.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        bluetoothAdapter = bluetoothManager?.adapter

        // Uses low-latency scan mode for every scan.
        scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)

                result?.device?.let {
                    // A result that arrives while isActive is false is dropped, and the scan is
                    // stopped.
                    if(isActive) {
                        onDeviceFound(it, result.rssi)
                    } else {
                        Logger.w("Found device while not active. Stopping scan.")
                        stopScan()
                    }
                }
            }
        }
        peripheralHandler = GTPeripheralHandler(commandCenter, handler, peripheralListener)
    }
}
