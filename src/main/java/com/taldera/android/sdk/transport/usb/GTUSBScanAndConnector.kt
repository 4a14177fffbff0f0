package com.taldera.android.sdk.transport.usb

import android.content.Context
import android.hardware.usb.UsbManager
import android.os.Handler
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.transport.GTConnectionError
import com.taldera.android.sdk.transport.GTConnectionNotification
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.GTScanAndConnector
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.utils.ByteUtils

/**
 * This class, which extends [GTScanAndConnector], is the scan and connect for our USB connection
 * with a device.
 *
 * Internally, this connector uses 3 helper classes to aide in the tasks of finding devices on
 * the USB host, connecting to a device, and also reading data. See [GTUSBDeviceFinder],
 * [GTUSBDeviceConnector] and [GTUSBDataHandler].
 */
internal class GTUSBScanAndConnector(commandCenter: GTCommandCenter,
                                     handler: Handler,
                                     /**
                                      * The listener that is notified of the USB connection events.
                                      */
                                     override val listener: USBConnectorListener) :
        GTScanAndConnector(commandCenter, handler, listener) {

    /**
     * Our USB device finder.
     */
    private val deviceFinder: GTUSBDeviceFinder

    /**
     * Listener for the USB device attached and system and detached system events.
     */
    private val deviceFinderListener = object : GTUSBDeviceFinder.GTUSBDeviceFinderListener {
        // When active, an attach starts a connection right away. Otherwise the listener is only
        // told, and nothing connects until scanAndConnect is called.
        override fun onUSBDeviceAttached() {
            if (isActive) {
                connectToAttachedDevice()
            } else {
                this@GTUSBScanAndConnector.listener.onUSBDeviceConnected()
            }
        }

        // Reading stops and the port is released on every detach. The queue is paused and
        // DISCONNECTED is reported only while this connector is active.
        override fun onUSBDeviceDetached() {
            dataHandler.pause()
            deviceConnector.disconnect()

            if (isActive) {
                commandCenter.pauseQueue()
                updateConnectionState(GTConnectionState.DISCONNECTED, null)
            }
        }
    }

    /**
     * Our USB device connector.
     */
    private lateinit var deviceConnector: GTUSBDeviceConnector

    /**
     * Listener for our USB device connector. See [GTUSBDeviceConnector.UsbConnectorListener.onConnected].
     */
    private val deviceConnectorListener = object : GTUSBDeviceConnector.UsbConnectorListener {
        // The connection state is not changed here. Completing the connection is left to the
        // application token step.
        override fun onConnected() {
            this@GTUSBScanAndConnector.checkAndPerformSetApplicationToken()
        }

        override fun onConnectionFailed() {
            updateConnectionState(GTConnectionState.DISCONNECTED, null)
            this@GTUSBScanAndConnector.listener.onUSBConnectionFailed()
        }

        // Unlike onConnectionFailed, a permission denial only resets the state and does not call
        // onUSBConnectionFailed.
        override fun onConnectionFailedPermissionDenied() {
            updateConnectionState(GTConnectionState.DISCONNECTED, null)
        }

        override fun onConnectionNotification(connectionNotification: GTConnectionNotification) {
            this@GTUSBScanAndConnector.listener.onConnectionNotification(connectionNotification)
        }

        override fun onDataRead(data: ByteArray) {
            dataHandler.onDataRead(data)
        }
    }

    /**
     * Our USB data handler, which is responsible for preparing data to be written back out.
     */
    private val dataHandler: GTUSBDataHandler

    /**
     * Listener for our [GTUSBDataHandler.CommandDataPrepareListener]. When we are done preparing the
     * packet out of a [GTCommand], then let's write the data out over the Serial Port.
     */
    private val commandPreparedListener = object : GTUSBDataHandler.CommandDataPrepareListener {
        // If the port has gone away, the prepared packet is dropped with a log entry. It is not
        // kept or retried.
        override fun onCommandDataPrepared(data: ByteArray) {
            val serialPort = deviceConnector.serialPort

            if (serialPort == null) {
                Logger.d("Could not write data to null serial port")
            } else {
                Logger.v("WRITING PACKET: %s", ByteUtils.bytesToHexString(data))
                serialPort.write(data)
            }
        }

    }


    override fun getDeviceName(): String? = "taldeRa Pro USB"

    /**
     * Called when we need to scan.
     */
    override fun scanAndConnect(deviceType: GTDeviceType) {
        // The device type is stored before any state change, so listeners reacting to SCANNING or
        // CONNECTING already see the requested type.
        this.deviceType = deviceType

        Logger.i("INITIATING SCAN FOR TALDERA: USB")
        // There is no real scan on USB. The state moves from SCANNING straight to CONNECTING or
        // DISCONNECTED in the same call, through connectToAttachedDevice.
        updateConnectionState(GTConnectionState.SCANNING, null)
        connectToAttachedDevice()
    }

    /**
     * Find the attached device and initiate a connection
     */
    private fun connectToAttachedDevice() {
        val attachedDevice = deviceFinder.attachedUsbTaldeRaDevice

        if (attachedDevice == null) {
            Logger.i("NO USB DEVICE FOUND")
            updateConnectionState(GTConnectionState.DISCONNECTED, null)

        } else {
            Logger.i("USB DEVICE FOUND: %s", attachedDevice.deviceName)
            updateConnectionState(GTConnectionState.CONNECTING, null)
            deviceConnector.connectToUsbDevice(attachedDevice)
        }
    }

    /**
     * Nothing to stop, since connecting is a single synchronous lookup of the attached device.
     */
    override fun stopScan() {

    }

    /**
     * Called when we want to disconnect and reset our internal connection and data.
     */
    override fun disconnect(error: GTConnectionError?) {
        // Reading and the command queue are paused before DISCONNECTED is published, so no command
        // is written after listeners see the new state.
        dataHandler.pause()
        commandCenter.pauseQueue()
        deviceConnector.disconnect()

        // Update the connection state and notify the listener
        updateConnectionState(GTConnectionState.DISCONNECTED, error)
        // The charging flag is cleared on disconnect so it does not outlive the connection.
        commandCenter.onChargingStateChanged(false)
        listener.onConnectionNotification(GTConnectionNotification.DISCONNECTED)
    }

    override fun disconnectWithRetry() {
        disconnect()
    }

    override fun isDeviceConnected(): Boolean {
        return deviceConnector.isConnected()
    }

    /**
     * Sets our delegate and registers to begin listening for USB connection state.
     */
    init {
        // The three listener properties are declared above this block, so they are already set
        // when passed in. Listening starts last, after deviceConnector and dataHandler exist,
        // because the attach and detach callbacks use them.
        val usbManager = TaldeRa.context.getSystemService(Context.USB_SERVICE) as UsbManager

        deviceFinder = GTUSBDeviceFinder(usbManager, deviceFinderListener)
        deviceConnector = GTUSBDeviceConnector(handler, usbManager, deviceConnectorListener)
        dataHandler = GTUSBDataHandler(commandCenter, handler, commandPreparedListener)

        deviceFinder.listenForUsbConnections()
    }

    /**
     * Checks to see if a device attached to the USB host.
     *
     * @return True if the USB device is attached, false if not.
     */
    internal fun isDeviceAttached(): Boolean {
        return deviceFinder.isUsbTaldeRaAttached()
    }

    /**
     * This is called when an incoming command confirmation with a failure response.
     * In this case, let the listener know that we've failed to connect (and can no
     * longer operate as expected).
     */
    override fun onConfirmationNegativeResponse(error: GTError, confirmationId: Long) {
        // Only a failure to the last sent confirmation counts as a connection failure. The base
        // class still handles every negative response.
        if (getLastConfirmationId() == confirmationId) {
            listener.onUSBConnectionFailed()
        }
        super.onConfirmationNegativeResponse(error, confirmationId)
    }

    /**
     * When we get a response from the device with information about our request, we can then
     * inform the data handler that we're ready to pull data.
     *
     * See [GTScanAndConnector.onReadyToPullData] for more.
     */
    override fun onReadyToPullData() {
        // The data handler does not pull data from the device until this is marked.
        dataHandler.markIsAllowedToPullData()
    }

    /**
     * Whenever a command needs to be written out to the USB device, then we call this function.
     * This notifies the data handler, which then prepares the packet. When the packet is ready
     * to be written out, then it will call [GTUSBDataHandler.CommandDataPrepareListener.onCommandDataPrepared]
     * where the data will be then written out.
     */
    override fun writeCommand(command: GTCommand) {
        // The write happens later, in commandPreparedListener, once the packet is built. It is
        // dropped there if the serial port is null.
        dataHandler.writeCommand(command)
    }

    /**
     * Describes required implementations that the delegate must implement.
     * API consumers should use this listener in order to satisfy any dependencies that the
     * connector requires from them.
     */
    interface USBConnectorListener : GTScanAndConnector.ConnectorListener {

        /**
         * Called when a USB device successfully connects to the phone.
         */
        fun onUSBDeviceConnected()

        /**
         * Called when the USB device is unable to properly connect.
         */
        fun onUSBConnectionFailed()
    }
}
