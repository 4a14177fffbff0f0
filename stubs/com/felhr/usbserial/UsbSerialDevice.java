// Stands in for UsbSerial (com.felhr.usbserial), a USB serial device library that is not available
// here: only the members the app calls, plus the hook through which the device on the other end
// of the cable is plugged in.
package com.felhr.usbserial;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

/**
 * A serial port on an opened USB device. Bytes written to an open port go to the {@link Receiver}
 * (the device on the other end); the device's answers come back through {@link #deliver(byte[])}
 * to the callback given to {@link #read(UsbSerialInterface.UsbReadCallback)}.
 */
public class UsbSerialDevice implements UsbSerialInterface {

    /**
     * The device end of the cable: it is handed every write of an open port.
     */
    public interface Receiver {
        void onWrite(UsbSerialDevice port, byte[] data);
    }

    private static volatile Receiver receiver;

    private final UsbDeviceConnection connection;
    private volatile boolean open;
    private volatile UsbReadCallback readCallback;

    private UsbSerialDevice(UsbDeviceConnection connection) {
        this.connection = connection;
    }

    /**
     * Plugs in the device end that receives what is written to the ports (null unplugs it).
     */
    public static void setReceiver(Receiver newReceiver) {
        receiver = newReceiver;
    }

    public static UsbSerialDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        return new UsbSerialDevice(connection);
    }

    public void debug(boolean value) {
        // No debug output.
    }

    /**
     * Opens the port; it stays shut if the connection was closed.
     */
    public boolean open() {
        open = connection != null;
        return open;
    }

    // An in-process cable has no line settings: these are accepted as given.
    public void setBaudRate(int baudRate) {
    }

    public void setDataBits(int dataBits) {
    }

    public void setStopBits(int stopBits) {
    }

    public void setParity(int parity) {
    }

    public void setFlowControl(int flowControl) {
    }

    public int read(UsbReadCallback callback) {
        readCallback = callback;
        return 0;
    }

    /**
     * Hands the bytes to the plugged-in device end; dropped while the port is shut or nothing is
     * plugged in, as on a cable with nothing at its end.
     */
    public void write(byte[] buffer) {
        Receiver target = receiver;
        if (open && target != null) {
            target.onWrite(this, buffer);
        }
    }

    /**
     * Bytes sent by the device: they reach the read callback while the port is open.
     */
    public void deliver(byte[] data) {
        UsbReadCallback callback = readCallback;
        if (open && callback != null) {
            callback.onReceivedData(data);
        }
    }

    public void close() {
        open = false;
        readCallback = null;
        if (connection != null) {
            connection.close();
        }
    }
}
