package com.taldera.melmelor.host

import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.felhr.usbserial.UsbSerialDevice
import com.taldera.stubs.keystore.AndroidKeyStore
import com.taldera.stubs.radio.Radio
import com.taldera.stubs.server.StandInServer
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.security.Security

/**
 * The host's part, as a phone would give it to the app: a radio plugged in over USB, the web services reachable; the
 * system runs and binds the app's services through [HostContextImpl].
 */
object Host {
    const val RADIO_SERIAL = "GT2000000001"

    /** Installs the key store that a phone's system provides (AndroidKeyStore). */
    fun installKeyStore() {
        if (Security.getProvider(AndroidKeyStore.NAME) == null) Security.addProvider(AndroidKeyStore())
    }

    private var server: StandInServer? = null

    /**
     * Starts the web services' stand-in on loopback, once per test sandbox (the app's base URLs are fixed there once
     * loaded), and points the app's base URLs at it.
     */
    fun startServer(): StandInServer {
        val server = this.server ?: StandInServer.start(Paths.get("..", "stubs", "server-data"), 0).also { this.server = it }
        System.setProperty("taldera.server.url", server.url)
        return server
    }

    /** Plugs a radio in: USB device 8137/33153 attached with permission, the radio at the other end of the cable. */
    fun plugInRadio(context: Context, radio: Radio = Radio(RADIO_SERIAL, 2, 0, 20)): Radio {
        UsbSerialDevice.setReceiver { port, data ->
            radio.setOutput { port.deliver(it) }
            radio.receive(data)
        }
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", 8137, 33153, 0, 0, 0, "TaldeRa", "TALDERA PRO", "1.0",
            arrayOf(), RADIO_SERIAL, false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() {
                override fun getSerial(packageName: String?) = RADIO_SERIAL
            })
        shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(device, true)
        context.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device))
        return radio
    }
}
