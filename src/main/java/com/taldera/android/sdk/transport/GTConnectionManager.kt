package com.taldera.android.sdk.transport

import android.os.Handler
import android.os.HandlerThread

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.NativeInterface
import com.taldera.android.sdk.logs.bdi.FaultInfoResponse
import com.taldera.android.sdk.logs.ddi.DdiResponse
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.transport.bluetooth.GTBluetoothScanAndConnector
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.android.sdk.transport.usb.GTUSBScanAndConnector

/**
 * [GTConnectionManager] the connection manager class used to initiate a connection with a
 * TaldeRa device. Provides callbacks to let bubble up information about the device and
 * the connection.
 */
class GTConnectionManager {
    /**
     * All native calls are posted here, so they run one at a time, in the order posted, on the
     * single connection thread created in the constructor.
     */
    internal val handler: Handler

    @JvmField
    internal val nativeInterface: NativeInterface

    val commandCenter: GTCommandCenter
    private val usbScanAndConnector: GTUSBScanAndConnector
    private val bluetoothScanAndConnector: GTBluetoothScanAndConnector

    private var activeConnector: GTScanAndConnector? = null

    /**
     * The initial value is assigned without going through the setter; the constructor's posted
     * block gives it to the native side.
     */
    internal var commandMode: CommandMode = CommandMode.BLUETOOTH
        @Synchronized get
        @Synchronized private set(commandMode: CommandMode) {
            field = commandMode

            // This reads the property when the post runs instead of capturing the argument, so if
            // the mode changes again before then, the newer mode is the one sent.
            handler.post { nativeInterface.setCommandMode(this@GTConnectionManager.commandMode) }
        }

    /**
     * Written only by updateConnectionStateAndNotify, before its listeners are called.
     */
    var connectionState: GTConnectionState = GTConnectionState.DISCONNECTED
        @Synchronized get
        private set

    var deviceType: GTDeviceType = GTDeviceType.PRO
        @Synchronized get
        /**
         * Listeners are notified on every assignment, even when the type is unchanged. The lock
         * covers only the posting; the listeners are iterated later on the main thread.
         */
        @Synchronized private set(deviceType) {
            field = deviceType
            synchronized(this) {
                TaldeRa.taldeRaMainHandler.post {
                    for (listener in synchronized(deviceTypeChangedListeners) { deviceTypeChangedListeners.toList() }) {
                        listener.onDeviceTypeChanged(deviceType)
                    }
                }
            }
        }

    val isConnected: Boolean
        get() = connectionState == GTConnectionState.CONNECTED

    val isTaldeRaUSBAttached: Boolean
        get() = usbScanAndConnector.isDeviceAttached()

    /**
     * Set only from the Bluetooth connector callback, so a USB connection leaves the previous
     * value in place. It stays null until the first Bluetooth connection.
     */
    var lastConnectedDeviceAddress: String? = null
        @Synchronized get
        private set

    var isDeviceCharging = false
        @Synchronized get
        private set

    /**
     * Being sets, these ignore duplicate registration: a listener added twice is called once per
     * event, and a single remove drops it.
     */
    @JvmField
    internal val connectionListeners = HashSet<GTConnectionListener>()
    @JvmField
    internal val notificationListeners = HashSet<GTConnectionNotificationListener>()
    private val incomingMessageListeners = HashSet<GTIncomingMessageListener>()
    private val acknowledgedMessageListeners = HashSet<GTAcknowledgedMessageListener>()
    private val usbConnectionListeners = HashSet<GTUSBConnectionListener>()
    private val deviceTypeChangedListeners = HashSet<GTDeviceTypeChangedListener>()
    private val chargingStateListeners = HashSet<GTChargingStateListener>()
    private val deviceAlertListeners = HashSet<GTDeviceAlertListener>()
    private val faultInfoListeners = HashSet<GTFaultInfoListener>()
    private val ddiListeners = HashSet<GTDdiListener>()

    // region Public Listener Interfaces

    /**
     * [GTConnectionListener] listener interface that bubbles up the connection state
     * of the taldeRa device.
     */
    interface GTConnectionListener {
        fun onConnectionStateUpdated(connectionState: GTConnectionState)
        fun onConnectionError(connectionState: GTConnectionState, error: GTConnectionError)
    }

    /**
     * [GTConnectionNotificationListener] a listener interface that bubbles up messages about
     * the connection state of the taldeRa device. Most of these can be ignored unless you
     * want to notify the user about a more specific message than what you get
     * from [GTConnectionListener.onConnectionError]
     */
    interface GTConnectionNotificationListener {
        fun onConnectionNotification(connectionNotification: GTConnectionNotification)
    }

    /**
     * [GTIncomingMessageListener] a listener interface that bubbles up messages that have been
     * sent from other taldeRa devices. Contains metadata about the message[GTMessageData]
     */
    interface GTIncomingMessageListener {
        fun onIncomingMessage(messageData: GTMessageData)
    }

    /**
     * [GTAcknowledgedMessageListener] a listener interface that bubbles up acknowledgements
     * that have been sent from another taldeRa device to confirm the receipt of
     * a message. Contains the id of the acknowledged message.
     */
    interface GTAcknowledgedMessageListener {
        fun onAcknowledgedMessage(messageId: String)
    }

    /**
     * [GTDeviceTypeChangedListener] a listener interface that bubbles up any changes to the
     * device type that is connected
     */
    interface GTDeviceTypeChangedListener {
        fun onDeviceTypeChanged(deviceType: GTDeviceType)
    }

    /**
     * [GTUSBConnectionListener] a listener interface that bubbles up any changes in the USB state
     */
    interface GTUSBConnectionListener {
        fun onUSBDeviceAttached()
        fun onUSBConnectionFailed()
    }

    /**
     * [GTChargingStateListener] bubbles up any changes to the charge state of the taldeRa Pro
     */
    interface GTChargingStateListener {
        fun onChargingStateChanged(isDeviceCharging: Boolean)
    }

    /**
     * [GTDeviceAlertListener] bubbles up any changes to the device alert status of the taldeRa Pro
     */
    interface GTDeviceAlertListener {
        fun onDeviceAlert(deviceAlertData: DeviceAlertData)
    }

    /**
     * [GTFaultInfoListener] bubbles up any changes to the fault info of the taldeRa Pro
     */
    interface GTFaultInfoListener {
        fun onIncomingFaultInfo(faultInfoResponse: FaultInfoResponse)
    }

    /**
     * [GTDdiListener] bubbles up the detail debug info of the taldeRa Pro
     */
    interface GTDdiListener {
        fun onIncomingDdi(ddiResponse: DdiResponse)
    }

    // endregion Public Listener Interfaces

    constructor() {
        nativeInterface = NativeInterface()

        // Each instance gets its own thread numbered from the shared counter, so the first is
        // "taldeRa Connection Thread 1", the next "taldeRa Connection Thread 2".
        val taldeRaHandlerThread = HandlerThread(
            "taldeRa Connection Thread " + threadCounter++
        )
        // NORM_PRIORITY is 5, so this gives 10, the same as Thread.MAX_PRIORITY.
        taldeRaHandlerThread.priority = Thread.NORM_PRIORITY + 5
        taldeRaHandlerThread.start()

        handler = Handler(taldeRaHandlerThread.looper)

        // This is the first post on the new looper, so initialization and the mode run before
        // every later native call posted here, such as a command sent right after construction.
        handler.post {
            // Now that the thread is up and running, initialize the native interface
            nativeInterface.initialize()

            // Update the library about what our current connection mode is for internal tracking
            nativeInterface.setCommandMode(commandMode)
        }

        // The listener properties are declared further down, but Kotlin runs property initializers
        // before this constructor body, so they are already set when passed here.
        commandCenter = GTCommandCenter(nativeInterface, handler, commandCenterListener)
        usbScanAndConnector = GTUSBScanAndConnector(commandCenter, handler, usbConnectorListener)
        bluetoothScanAndConnector =
            GTBluetoothScanAndConnector(commandCenter, handler, bluetoothConnectorListener)
    }

    // region Public API

    /**
     * Adds a connection listener
     *
     * @param connectionListener the listener for handling the connection state of the device
     */
    fun addGTConnectionListener(connectionListener: GTConnectionListener) {
        synchronized(connectionListeners) {
            connectionListeners.add(connectionListener)
        }
    }

    /**
     * Remove a connection listener
     *
     * @param connectionListener the listener for handling the connection state of the device
     */
    fun removeGTConnectionListener(connectionListener: GTConnectionListener) {
        synchronized(connectionListeners) {
            connectionListeners.remove(connectionListener)
        }
    }

    /**
     * Adds a connection notification listener
     *
     * @param notificationListener the listener for handling connection notifications of the device
     */
    fun addGTNotificationListener(notificationListener: GTConnectionNotificationListener) {
        synchronized(notificationListeners) {
            notificationListeners.add(notificationListener)
        }
    }

    /**
     * Remove a connection notification listener
     *
     * @param notificationListener the listener for handling connection notifications of the device
     */
    fun removeGTNotificationListener(notificationListener: GTConnectionNotificationListener) {
        synchronized(notificationListeners) {
            notificationListeners.remove(notificationListener)
        }
    }

    /**
     * Adds a message listener
     *
     * @param messageListener the listener for handling a new message event from a taldeRa device
     */
    fun addGTIncomingMessageListener(messageListener: GTIncomingMessageListener) {
        // Add and remove take the same lock that dispatch holds while iterating this set, so a
        // change from another thread waits until a running dispatch finishes.
        synchronized(incomingMessageListeners) {
            incomingMessageListeners.add(messageListener)
        }
    }

    /**
     * Remove a message listener
     *
     * @param messageListener the listener for handling a new message event from a taldeRa device
     */
    fun removeGTIncomingMessageListener(messageListener: GTIncomingMessageListener) {
        synchronized(incomingMessageListeners) {
            incomingMessageListeners.remove(messageListener)
        }
    }

    /**
     * Adds an acknowledged message listener
     *
     * @param ackListener the listener for handling a acknowledged messages
     */
    fun addGTAcknowledgedMessageListener(ackListener: GTAcknowledgedMessageListener) {
        synchronized(acknowledgedMessageListeners) {
            acknowledgedMessageListeners.add(ackListener)
        }
    }

    /**
     * Remove an acknowledged message listener
     *
     * @param ackListener the listener for handling a acknowledged messages
     */
    fun removeGTAcknowledgedMessageListener(ackListener: GTAcknowledgedMessageListener) {
        synchronized(acknowledgedMessageListeners) {
            acknowledgedMessageListeners.remove(ackListener)
        }
    }

    /**
     * Adds a USB connection listener
     *
     * @param usbConnectionListener the listener for handling USB connection events
     */
    fun addGTUSBConnectionListener(usbConnectionListener: GTUSBConnectionListener) {
        usbConnectionListeners.add(usbConnectionListener)
    }

    /**
     * Remove a USB connection listener
     *
     * @param usbConnectionListener the listener for handling USB connection events
     */
    fun removeGTUSBConnectionListener(usbConnectionListener: GTUSBConnectionListener) {
        usbConnectionListeners.remove(usbConnectionListener)
    }

    /**
     * Adds a device type listener
     *
     * @param deviceTypeChangedListener the listener for handling device type events
     */
    fun addGTDeviceTypeChangedListener(deviceTypeChangedListener: GTDeviceTypeChangedListener) {
        synchronized(deviceTypeChangedListeners) {
            deviceTypeChangedListeners.add(deviceTypeChangedListener)
        }
    }

    /**
     * Remove a device type listener
     *
     * @param deviceTypeChangedListener the listener for handling device type events
     */
    fun removeGTDeviceTypeChangedListener(deviceTypeChangedListener: GTDeviceTypeChangedListener) {
        synchronized(deviceTypeChangedListeners) {
            deviceTypeChangedListeners.remove(deviceTypeChangedListener)
        }
    }

    /**
     * Adds a charging state listener
     *
     * @param chargingStateListener the listener for handling charge state events
     */
    fun addGTChargingStateListener(chargingStateListener: GTChargingStateListener) {
        synchronized(chargingStateListeners) {
            chargingStateListeners.add(chargingStateListener)
        }
    }

    /**
     * Removes a charging state listener
     *
     * @param chargingStateListener the listener for handling charge state events
     */
    fun removeGTChargingStateListener(chargingStateListener: GTChargingStateListener) {
        synchronized(chargingStateListeners) {
            chargingStateListeners.remove(chargingStateListener)
        }
    }

    /**
     * Adds a device alert listener
     *
     * @param deviceAlertListener the listener for handling device alert events
     */
    fun addGTDeviceAlertListener(deviceAlertListener: GTDeviceAlertListener) {
        synchronized(deviceAlertListeners) {
            deviceAlertListeners.add(deviceAlertListener)
        }
    }

    /**
     * Removes a device alert listener
     *
     * @param deviceAlertListener the listener for handling device alert events
     */
    fun removeGTDeviceAlertListener(deviceAlertListener: GTDeviceAlertListener) {
        synchronized(deviceAlertListeners) {
            deviceAlertListeners.remove(deviceAlertListener)
        }
    }

    /**
     * Adds a fault info listener
     *
     * @param faultListener the listener for handling fault info events
     */
    fun addGTFaultInfoListener(faultListener: GTFaultInfoListener) {
        synchronized(faultInfoListeners) {
            faultInfoListeners.add(faultListener)
        }
    }

    /**
     * Removes a fault info listener
     *
     * @param faultListener the listener for handling fault info events
     */
    fun removeGTFaultInfoListener(faultListener: GTFaultInfoListener) {
        synchronized(faultInfoListeners) {
            faultInfoListeners.remove(faultListener)
        }
    }

    /**
     * Adds a detail debug info listener
     *
     * @param ddiListener the listener for handling detail debug info events
     */
    fun addGTDetailDebugInfoListener(ddiListener: GTDdiListener) {
        synchronized(ddiListeners) {
            ddiListeners.add(ddiListener)
        }
    }

    /**
     * Removes a detail debug info listener
     *
     * @param ddiListener the listener for handling detail debug info events
     */
    fun removeGTDetailDebugInfoListener(ddiListener: GTDdiListener) {
        synchronized(ddiListeners) {
            ddiListeners.remove(ddiListener)
        }
    }

    /**
     * Initiate a scan for a compatible taldeRa device and connect to it if found
     *
     * @param deviceType the type of expected device connected
     * If you already have a device paired, you can pass in the address and use that. Otherwise
     * pass null.
     */
    fun scanAndConnect(
        deviceType: GTDeviceType,
        deviceAddress: String? = null
    ) {
        // The device type is stored before a transport is chosen, and its setter also notifies the
        // type-change listeners.
        this.deviceType = deviceType
        TaldeRa.deviceType = deviceType

        // Connect with Bluetooth, if that's the GT device type selected
        when (deviceType) {
            GTDeviceType.MESH, GTDeviceType.PRO -> {
                // The other connector is deactivated before this one is made active, so after this
                // branch only the Bluetooth connector is active.
                usbScanAndConnector.isActive = false
                commandMode = CommandMode.BLUETOOTH
                activeConnector = bluetoothScanAndConnector
                bluetoothScanAndConnector.isActive = true

                handler.post { nativeInterface.setCommandMode(commandMode) }

                // A null address makes the connector scan; a non-null address is passed on for a
                // device that is already paired.
                bluetoothScanAndConnector.scanAndConnectToDevice(this.deviceType, deviceAddress)
            }
            // If it's the PRO_USB, connect over USB:
            GTDeviceType.PRO_USB -> {
                bluetoothScanAndConnector.isActive = false
                commandMode = CommandMode.USB
                activeConnector = usbScanAndConnector
                usbScanAndConnector.isActive = true

                handler.post { nativeInterface.setCommandMode(commandMode) }

                // USB takes no address, so any deviceAddress given is ignored on this path.
                usbScanAndConnector.scanAndConnect(this.deviceType)
            }
        }
    }

    /**
     * Disconnect from a taldeRa device
     */
    fun disconnect() {
        // Does nothing until scanAndConnect has chosen a connector; the same holds for
        // disconnectWithRetry and stopScan.
        activeConnector?.disconnect()
    }

    /**
     * Disconnect from a taldeRa device with retry
     */
    fun disconnectWithRetry() {
        activeConnector?.disconnectWithRetry()
    }

    /**
     * Stop the scan process
     */
    fun stopScan() {
        activeConnector?.stopScan()
    }

    /**
     * Sets whether the connected device is charging
     *
     * @param isCharged the new charging state
     */
    fun setDeviceChargeStatus(isCharged: Boolean) {
        setDeviceCharging(isCharged)
    }

    // endregion Public API

    // region Private Listener Interfaces

    /**
     * Stores the new connection state and notifies the connection listeners about it
     *
     * @param connectionState current state (connected/attached etc)
     * @param error error type that's associated with the state change
     */
    private fun updateConnectionStateAndNotify(
        connectionState: GTConnectionState,
        error: GTConnectionError?
    ) {
        // The state is stored at once, but listeners run later on the main thread, so the getter
        // may already return a newer state than the one being delivered.
        this.connectionState = connectionState
        TaldeRa.taldeRaMainHandler.post {
            for (listener in synchronized(connectionListeners) { connectionListeners.toList() }) {
                // With an error only onConnectionError is called; onConnectionStateUpdated is not
                // called for that change.
                if (error != null) {
                    listener.onConnectionError(connectionState, error)
                } else {
                    listener.onConnectionStateUpdated(connectionState)
                }
            }
        }
    }

    /**
     * Goes through any modem* (modem and taldeRa interchangeably)*
     * connection listeners and notifies them about any notifications
     *
     * @param connectionNotification notification enum that is associated to a possible error state
     */
    private fun notifyConnectionNotification(connectionNotification: GTConnectionNotification) {
        TaldeRa.taldeRaMainHandler.post {
            for (listener in synchronized(notificationListeners) { notificationListeners.toList() }) {
                listener.onConnectionNotification(connectionNotification)
            }
        }
    }

    // endregion

    // region Callback Listeners

    private val usbConnectorListener: GTUSBScanAndConnector.USBConnectorListener =
        object : GTUSBScanAndConnector.USBConnectorListener {
            override fun onUSBDeviceConnected() {
                TaldeRa.taldeRaMainHandler.post {
                    // USB dispatch holds the manager's own monitor, the lock used by the
                    // synchronized getters and setDeviceCharging, so those calls wait while these
                    // listeners run.
                    synchronized(this@GTConnectionManager) {
                        for (listener in usbConnectionListeners) {
                            listener.onUSBDeviceAttached()
                        }
                    }
                }
            }

            override fun onUSBConnectionFailed() {
                TaldeRa.taldeRaMainHandler.post {
                    synchronized(this@GTConnectionManager) {
                        for (listener in usbConnectionListeners) {
                            listener.onUSBConnectionFailed()
                        }
                    }
                }
            }

            override fun onConnectionNotification(connectionNotification: GTConnectionNotification) {
                notifyConnectionNotification(connectionNotification)
            }

            override fun updateConnectionState(
                connectionState: GTConnectionState,
                error: GTConnectionError?
            ) {
                updateConnectionStateAndNotify(connectionState, error)
            }
        }

    private val bluetoothConnectorListener: GTBluetoothScanAndConnector.BluetoothConnectorListener =
        object : GTBluetoothScanAndConnector.BluetoothConnectorListener {
            override fun onTaldeRaDeviceConnected(deviceAddress: String) {
                lastConnectedDeviceAddress = deviceAddress
            }

            override fun onConnectionNotification(connectionNotification: GTConnectionNotification) {
                notifyConnectionNotification(connectionNotification)
            }

            override fun updateConnectionState(
                connectionState: GTConnectionState,
                error: GTConnectionError?
            ) {
                updateConnectionStateAndNotify(connectionState, error)
            }
        }

    private val commandCenterListener: GTCommandCenter.CommandCenterListener =
        object : GTCommandCenter.CommandCenterListener {
            override fun writeCommand(command: GTCommand) {
                // Commands are dropped while no connector has been chosen.
                activeConnector?.writeCommand(command)
            }

            // Like the other callbacks here, listeners are called on the main thread and not on
            // the connection thread.
            override fun onIncomingMessageData(messageData: GTMessageData) {
                // Notify message listeners
                TaldeRa.taldeRaMainHandler.post {
                    synchronized(incomingMessageListeners) {
                        for (listener in incomingMessageListeners) {
                            listener.onIncomingMessage(messageData)
                        }
                    }
                }
            }

            override fun onMessageAcknowledged(messageId: String) {
                TaldeRa.taldeRaMainHandler.post {
                    synchronized(acknowledgedMessageListeners) {
                        for (listener in acknowledgedMessageListeners) {
                            listener.onAcknowledgedMessage(messageId)
                        }
                    }
                }
            }

            override fun onDeviceChargingStateChanged(isDeviceCharging: Boolean) {
                setDeviceCharging(isDeviceCharging)
            }

            override fun onDeviceAlertAvailable(deviceAlertData: DeviceAlertData) {
                // Notify the device alert listeners
                TaldeRa.taldeRaMainHandler.post {
                    synchronized(deviceAlertListeners) {
                        for (listener in deviceAlertListeners) {
                            listener.onDeviceAlert(deviceAlertData)
                        }
                    }
                }
            }

            override fun onFaultInfoAvailable(faultInfoResponse: FaultInfoResponse) {
                // Notify the fault info listeners
                TaldeRa.taldeRaMainHandler.post {
                    synchronized(faultInfoListeners) {
                        for (listener in faultInfoListeners) {
                            listener.onIncomingFaultInfo(faultInfoResponse)
                        }
                    }
                }
            }

            override fun onDetailDebugInfoAvailable(ddiResponse: DdiResponse) {
                // Notify the ddi listeners
                TaldeRa.taldeRaMainHandler.post {
                    synchronized(ddiListeners) {
                        for (listener in ddiListeners) {
                            listener.onIncomingDdi(ddiResponse)
                        }
                    }
                }
            }
        }

    // endregion

    // region Thread Safety

    @Synchronized
    internal fun setDeviceCharging(isCharging: Boolean) {
        // Repeated reports of the same state are dropped, so listeners hear only real changes. For
        // example, starting from false, reports of true, true, false notify twice.
        if (isDeviceCharging == isCharging) {
            // Nothing
            return
        }

        isDeviceCharging = isCharging

        TaldeRa.taldeRaMainHandler.post {
            synchronized(chargingStateListeners) {
                for (listener in chargingStateListeners) {
                    // Uses the captured argument rather than the field, so each posted dispatch
                    // reports the value that triggered it.
                    listener.onChargingStateChanged(isCharging)
                }
            }
        }
    }

    // endregion

    companion object {
        // region Variables

        /**
         * Counter used to number the connection handler threads
         */
        private var threadCounter = 1

        // endregion
    }
}
