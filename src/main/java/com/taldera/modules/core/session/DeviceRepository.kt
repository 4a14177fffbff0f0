package com.taldera.modules.core.session

import com.taldera.android.sdk.transport.GTDeviceType

/**
 * Suspending get and set of the device type recorded as connected.
 */
interface DeviceRepository {

    /**
     * The currently connected GTDeviceType
     */
    suspend fun getConnectedType(): GTDeviceType

    /**
     * Sets the currently connected GTDeviceType
     */
    suspend fun setConnectedType(deviceType: GTDeviceType)

}
