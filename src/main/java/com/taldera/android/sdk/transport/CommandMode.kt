/*
 * Gives each command transport its frame type: USB 0x00, Bluetooth 0x02.
 */
package com.taldera.android.sdk.transport

enum class CommandMode(internal val frameType: Int) {
    BLUETOOTH(0x02),
    USB(0x00)
}
