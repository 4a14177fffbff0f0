/*
 * Keeps the sample app's view of one device's status and settings, with most properties mirroring
 * a DeviceSettings instance. Each mirrored property takes its starting value from deviceSettings
 * once, at construction. Its setter writes the new value both to its own backing field and to
 * deviceSettings, so reads come from the field. Two properties, systemInfoResponseData and
 * connectionState, exist only in memory.
 */
package com.taldera.android.sdk.sample

import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.session.properties.GTNetMackMode
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData

class DeviceStatus(private val deviceSettings: DeviceSettings) {
    /**
     * Has no settings counterpart, so it is null on every new instance until assigned.
     */
    var systemInfoResponseData: SystemInfoResponseData? = null
    /**
     * This is the pattern for each mirrored property: the getter returns the cached field, so a
     * change made directly to deviceSettings.gid after construction is not seen here, while
     * assigning gid updates both.
     */
    var gid: Long = deviceSettings.gid
        set(value) {
            field = value
            deviceSettings.gid = value
        }
    var lastConnectedDeviceAddress: String? = deviceSettings.lastConnectedDeviceAddress
        set(value) {
            field = value
            deviceSettings.lastConnectedDeviceAddress = value
        }
    /**
     * Neither read from nor saved to deviceSettings, so each new DeviceStatus starts as
     * DISCONNECTED.
     */
    var connectionState: GTConnectionState = GTConnectionState.DISCONNECTED
    var deviceType: GTDeviceType = deviceSettings.deviceType
        set(value) {
            field = value
            deviceSettings.deviceType = value
        }
    var powerLevel: GTPowerLevel = deviceSettings.powerLevel
        set(value) {
            field = value
            deviceSettings.powerLevel = value
        }
    var bandwidth: GTBandwidth = deviceSettings.bandwidth
        set(value) {
            field = value
            deviceSettings.bandwidth = value
        }
    /**
     * The setter hands the same list reference to deviceSettings, not a copy made here.
     */
    var frequencyChannels: List<GTFrequencyChannel> = deviceSettings.frequencyChannels
        set(value) {
            field = value
            deviceSettings.frequencyChannels = value
        }
    var ledState: Properties.GTOnOffState = deviceSettings.ledState
        set(value) {
            field = value
            deviceSettings.ledState = value
        }
    var emergencyBeaconState: Properties.GTOnOffState = deviceSettings.emergencyBeaconState
        set(value) {
            field = value
            deviceSettings.emergencyBeaconState = value
        }
    var emergencyBeaconMessage: String = deviceSettings.emergencyBeaconMessage
        set(value) {
            field = value
            deviceSettings.emergencyBeaconMessage = value
        }
    /**
     * Held as a String in both places, not as a number.
     */
    var batteryLevel: String = deviceSettings.batteryLevel
        set(value) {
            field = value
            deviceSettings.batteryLevel = value
        }
    var batteryChargeState: Boolean = deviceSettings.batteryChargeState
        set(value) {
            field = value
            deviceSettings.batteryChargeState = value
        }
    var operationMode: Properties.GTOperationMode = deviceSettings.operationMode
        set(value) {
            field = value
            deviceSettings.operationMode = value
        }
    /**
     * Mirrors deviceSettings.networkMode, whose name differs from this property's.
     */
    var netMode: GTNetMode = deviceSettings.networkMode
        set(value) {
            field = value
            deviceSettings.networkMode = value
        }
    var netMACMode: GTNetMackMode = deviceSettings.netMACMode
        set(value) {
            field = value
            deviceSettings.netMACMode = value
        }
    var geoRegion: Properties.GTGeoRegion = deviceSettings.geoRegion
        set(value) {
            field = value
            deviceSettings.geoRegion = value
        }
}
