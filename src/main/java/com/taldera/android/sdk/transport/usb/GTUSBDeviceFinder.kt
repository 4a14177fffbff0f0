package com.taldera.android.sdk.transport.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger

/**
 * Finds an attached taldeRa USB device and reports attach and detach broadcasts for it.
 */
class GTUSBDeviceFinder(
        private val usbManager: UsbManager?,
        private val listener: GTUSBDeviceFinderListener) {

    companion object

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    Logger.d("USB Device was attached")
                    // The attached device in the intent is not checked; the device list is
                    // rescanned instead. So any attach reports onUSBDeviceAttached while a
                    // matching device is present.
                    if (attachedUsbTaldeRaDevice != null) {
                        Logger.d("taldeRa USB Device was attached")
                        listener.onUSBDeviceAttached()
                    }
                }
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    val d: UsbDevice? = intent?.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                    // Detach is judged by the device carried in the intent itself.
                    if (isTaldeRaDevice(d)) {
                        Logger.d("taldeRa USB Device was detached")
                        listener.onUSBDeviceDetached()
                    }
                }
            }

        }
    }

    private fun isTaldeRaDevice(d: UsbDevice?): Boolean {
        if (d == null) {
            return false
        }

        // Both the vendor and the product ID must match.
        return d.vendorId == 8137 && d.productId == 33153
    }

    /**
     * Looks for a taldeRa device (taldera_Pro currently) attached via USB
     * @return the attached device, or null if there is none
     */
    internal val attachedUsbTaldeRaDevice: UsbDevice?
        get() {
            usbManager?.deviceList?.values?.let { devices ->
                val device = devices.find {
                    isTaldeRaDevice(it)
                }

                device?.let {
                    val deviceName = it.productName?.trim()

                    // A null product name is accepted. Otherwise the trimmed name must equal
                    // "TALDERA PRO", ignoring case. Only the first ID match is checked, so if its
                    // name differs the result is null.
                    if (deviceName == null || deviceName.equals("TALDERA PRO", true)) {
                        return device
                    }
                }
            }

            return null
        }

    internal fun isUsbTaldeRaAttached(): Boolean {
        return attachedUsbTaldeRaDevice != null
    }

    internal fun listenForUsbConnections() {
        // Unregister the previous USB receiver if possible.
        try {
            // Unregistering first keeps repeated calls from registering the receiver twice.
            TaldeRa.context.unregisterReceiver(usbReceiver)
        } catch (e: IllegalArgumentException) {
            // The receiver was not registered
        }

        val usbFilter = IntentFilter()
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        TaldeRa.context.registerReceiver(usbReceiver, usbFilter)
    }

    interface GTUSBDeviceFinderListener {
        fun onUSBDeviceAttached()
        fun onUSBDeviceDetached()
    }
}
