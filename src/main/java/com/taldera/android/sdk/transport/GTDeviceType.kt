package com.taldera.android.sdk.transport

/**
 * Various taldeRa device types that can either be scanned for or connected to.
 *
 *
 * Used in conjunction with the scanAndConnect and the callback given.
 */
enum class GTDeviceType(val index: Int) {
    /**
     * MESH and PRO connect over Bluetooth; PRO_USB connects over USB.
     */
    MESH(1), PRO(2), PRO_USB(3);
}
