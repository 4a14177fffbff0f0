/*
 * Opens a serial connection to a USB device and handles the runtime permission step.
 * connectToUsbDevice registers usbReceiver for the permission broadcast and calls connectToDevice.
 * Without permission, connectToDevice asks for it and returns, and the receiver later calls it
 * again on grant or reports denial. With permission, the port is opened and configured on the
 * handler, a read callback forwards data to listener.onDataRead, and onConnected is posted to the
 * main handler. serialPort is the shared state: non-null means connected, and disconnect closes it
 * and clears it.
 */
package com.taldera.android.sdk.transport.usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Handler
import com.felhr.usbserial.UsbSerialDevice
import com.felhr.usbserial.UsbSerialInterface
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTConnectionNotification

class GTUSBDeviceConnector(
        private val handler: Handler,
        private val usbManager: UsbManager?,
        @JvmField internal val listener: UsbConnectorListener) {

    companion object

    /**
     * Set only inside the handler runnable in connectToDevice and cleared only by disconnect.
     * isConnected reads it.
     */
    internal var serialPort: UsbSerialDevice? = null
        private set

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The "permission" and "device" extras are the keys UsbManager uses for the grant
            // result and the device. A missing bundle counts as denied.
            if (intent != null && intent.action == "com.android.example.USB_PERMISSION") {
                val bundle = intent.extras
                val permissionGranted = bundle?.getBoolean("permission") == true
                Logger.d("USB Device permission granted: %b", permissionGranted)
                if (permissionGranted) {
                    // On grant the flow returns to connectToDevice, which now passes the
                    // hasPermission check.
                    connectToDevice(intent.getParcelableExtra("device"))
                } else {
                    unregisterUsbReceiver()
                    listener.onConnectionFailedPermissionDenied()
                }
            }
        }
    }

    /**
     * Reports failures from the handler thread on the main thread. The failure paths in the
     * receiver and in connectToDevice's manager checks call the listener directly on the current
     * thread.
     */
    private fun handleConnectionFailure() {
        //  Reports the failure on the main thread
        TaldeRa.taldeRaMainHandler.post {
            listener.onConnectionFailed()
        }
    }

    private fun connectToDevice(device: UsbDevice) {
        val manager = this.usbManager
        if (manager == null) {
            Logger.e("UsbManager was null. Unable connect to usb device")
            unregisterUsbReceiver()
            listener.onConnectionFailed()
            return
        }
        // The outcome arrives at usbReceiver, which stays registered until it handles that result.
        if (!manager.hasPermission(device)) {
            if (usbManager == null) {
                Logger.e("UsbManager was null. Unable to check usb permissions")
                listener.onConnectionFailed()
                return
            }

            Logger.i("Requesting user permission for USB device: %s", device.deviceName)
            val permissionIntent = PendingIntent.getBroadcast(
                    TaldeRa.context,
                    0,
                    Intent("com.android.example.USB_PERMISSION"),
                    0)
            usbManager.requestPermission(device, permissionIntent)
            return
        }
        Logger.i("CONNECTING to USB device: %s", device.deviceName)
        // Opening and configuring the port run on the handler, not on the caller's thread.
        handler.post(object : Runnable {
            override fun run() {
                // An existing port is reused without reopening, and onConnected is still posted
                // below.
                if (serialPort == null) {
                    val connection = manager.openDevice(device)
                    if (connection == null) {
                        handleConnectionFailure()
                        return
                    }
                    val serialPort = UsbSerialDevice.createUsbSerialDevice(device, connection)
                    if (serialPort == null) {
                        // The library could not create a serial device for this connection, so the
                        // raw connection is closed before reporting.
                        connection.close()
                        handleConnectionFailure()
                        return
                    }

                    serialPort.debug(false)
                    // The port is stored before open(), so disconnect() below can close it and
                    // reset serialPort to null.
                    this@GTUSBDeviceConnector.serialPort = serialPort
                    if (!serialPort.open()) {
                        //  Could not open UsbSerialDevice
                        disconnect()
                        // A failed open reports CONNECTION_LOST first and then the general
                        // failure.
                        listener.onConnectionNotification(GTConnectionNotification.CONNECTION_LOST)
                        handleConnectionFailure()
                        return
                    }

                    Logger.i("CONNECTED to USB device: %s", device.deviceName)
                    // After a successful open the line is set to 115200 baud, 8 data bits, 1 stop
                    // bit, no parity and no flow control.
                    serialPort.setBaudRate(115200)
                    serialPort.setDataBits(UsbSerialInterface.DATA_BITS_8)
                    serialPort.setStopBits(UsbSerialInterface.STOP_BITS_1)
                    serialPort.setParity(UsbSerialInterface.PARITY_NONE)
                    serialPort.setFlowControl(UsbSerialInterface.FLOW_CONTROL_OFF)
                    serialPort.read(object : UsbSerialInterface.UsbReadCallback {
                        override fun onReceivedData(data: ByteArray) {
                            // Empty reads are dropped, and every other chunk is passed on
                            // unchanged.
                            if (data.isNotEmpty()) {
                                listener.onDataRead(data)
                            }
                        }
                    })
                } else {
                    Logger.i("USB Connection already exists for: %s. Will reuse connection.", device.deviceName)
                }

                //  Returns on the main thread
                TaldeRa.taldeRaMainHandler.post(object : Runnable {
                    override fun run() {
                        listener.onConnected()
                    }
                })
            }
        })
    }

    internal fun connectToUsbDevice(usbDevice: UsbDevice) {
        // Unregistering first keeps repeated calls from registering the same receiver twice.
        unregisterUsbReceiver()
        // Register a receiver for the result of the USB permission request
        val filter = IntentFilter()
        filter.addAction("com.android.example.USB_PERMISSION")
        TaldeRa.context.registerReceiver(usbReceiver, filter)
        connectToDevice(usbDevice)
    }

    /**
     * When serialPort is null, only the receiver unregistration and the log run.
     */
    internal fun disconnect() {
        unregisterUsbReceiver()
        if (serialPort != null) {
            Logger.i("CLOSING USB CONNECTION")
            serialPort?.close()
            serialPort = null
        }
        Logger.i("USB DISCONNECTED")
    }

    internal fun isConnected(): Boolean {
        return serialPort != null
    }

    /**
     * unregisterReceiver throws when the receiver is not registered. The exception is swallowed,
     * so this can be called any number of times.
     */
    fun unregisterUsbReceiver() {
        try {
            TaldeRa.context.unregisterReceiver(usbReceiver)
        } catch (ignored: Exception) {
        }
    }

    interface UsbConnectorListener {
        fun onDataRead(data: ByteArray)
        fun onConnected()
        fun onConnectionNotification(connectionNotification: GTConnectionNotification)
        fun onConnectionFailed()
        fun onConnectionFailedPermissionDenied()
    }
}
