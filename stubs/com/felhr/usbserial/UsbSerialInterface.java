// Stands in for UsbSerial (com.felhr.usbserial), a USB serial device library that is not available
// here: only the members the app calls.
package com.felhr.usbserial;

/**
 * Line settings and the read callback of a serial port.
 */
public interface UsbSerialInterface {
    int DATA_BITS_8 = 8;
    int STOP_BITS_1 = 1;
    int PARITY_NONE = 0;
    int FLOW_CONTROL_OFF = 0;

    /**
     * Receives the bytes the device sends.
     */
    interface UsbReadCallback {
        void onReceivedData(byte[] data);
    }
}
