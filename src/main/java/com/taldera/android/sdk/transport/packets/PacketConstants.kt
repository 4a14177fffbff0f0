package com.taldera.android.sdk.transport.packets

/**
 * A set of packet constants as raw hex data
 */
object PacketConstants {
    /**
     * Bluetooth frames start with DLE STX and end with DLE ETX.
     */
    const val gtBluetoothCodeDLE = "10"
    const val gtBluetoothCodeETX = "03"
    const val gtBluetoothCodeSTX = "02"

    const val gtUSBSTX = "7E"
}
