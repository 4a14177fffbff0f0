/*
 * Persists device configuration in a GTCache key-value store, one key per setting, and exposes
 * each setting as a typed property. Enum-valued settings are stored by their integer code and
 * matched back on read. Channel lists are stored as JSON text, and the network MAC mode is split
 * over two keys. Every getter reads the cache afresh and every setter writes straight through, so
 * no in-memory copy needs to be kept in sync.
 */
package com.taldera.android.sdk.sample

import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.session.properties.GTNetMackMode
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.modules.core.io.GTCache
import org.json.JSONArray

class DeviceSettings(private val cache: GTCache) {

    /**
     * These strings are the stored identity of each setting, so renaming one leaves values saved
     * under the old name unreachable.
     */
    private val deviceTypeKey = "DEVICE_TYPE"
    private val lastConnectedDeviceKey = "LAST_CONNECTED_DEVICE"
    private val gidKey = "GID"
    private val bandwidthKey = "BANDWIDTH"
    private val powerLevelKey = "POWER_LEVEL"
    private val frequencyChannelsKey = "FREQUENCY_CHANNELS"
    private val ledStateKey = "LED_STATE"
    private val emergencyBeaconStateKey = "EMERGENCY_BEACON_STATE"
    private val emergencyMessageKey = "EMERGENCY_MESSAGE"
    private val networkModeListenOnlyKey = "NETWORK_MODE_LISTEN_ONLY"
    private val operationModeKey = "OPERATION_MODE"
    private val netMacModeBackPressureKey = "NET_MAC_MODE_BACK_PRESSURE"
    private val netMacModeBackoffKey = "NET_MAC_MODE_BACKOFF"
    private val geoRegionKey= "GEO_REGION"
    private val batteryLevelKey= "BATTERY_LEVEL"
    private val batteryChargingStateKey= "BATTERY_CHARGING_STATE"



    /**
     * True when any of the operation mode, listen-only or LED keys is absent. Other keys are not
     * checked, so their getters may still fall back to defaults while this reports the cache
     * valid.
     */
    val isDeviceSettingsCacheInvalid get() =
        !cache.contains(operationModeKey)
            || !cache.contains(networkModeListenOnlyKey)
            || !cache.contains(ledStateKey)

    /**
     * Declared nullable, but assigning null throws NullPointerException from the !! before the
     * cache is touched.
     */
    var lastConnectedDeviceAddress: String?
        get() = cache.getString(lastConnectedDeviceKey, "")
        set(value) = cache.putString(lastConnectedDeviceKey, value!!)

    var deviceType: GTDeviceType
        get() {
            // A missing key defaults to PRO's index. The call to first throws
            // NoSuchElementException if the stored index matches no GTDeviceType.
            val index = cache.getInt(deviceTypeKey, GTDeviceType.PRO.index)
            return GTDeviceType.values().first { it.index == index }
        }
        set(value) {
            cache.putInt(deviceTypeKey, value.index)
        }

    /**
     * Reads as 0 when unset.
     */
    var gid: Long
        get() = cache.getLong(gidKey, 0)
        set(value) = cache.putLong(gidKey, value)

    var bandwidth: GTBandwidth
        get() {
            // An unset bandwidth reads as code 0, which must match some GTBandwidth value or first
            // throws NoSuchElementException.
            val bandwithValue = cache.getInt(bandwidthKey, 0)
            return GTBandwidth.values().first { it.getValue() == bandwithValue}
        }
        set(value) {
            cache.putInt(bandwidthKey, value.getValue())
        }

    var powerLevel: GTPowerLevel
        get() {
            val powerValue = cache.getInt(powerLevelKey, 0)
            // Same lookup rule as bandwidth: code 0 when unset, and a code with no matching
            // GTPowerLevel throws.
            return GTPowerLevel.values().first { it.value == powerValue}
        }
        set(value) {
            cache.putInt(powerLevelKey, value.value)
        }

    var frequencyChannels: List<GTFrequencyChannel>
        get() {
            val rawJson: String? = cache.getString(frequencyChannelsKey, "")
            // Null or empty text, which includes an unset key, gives an empty list, so JSONArray
            // is only built from non-empty text.
            if (rawJson.isNullOrEmpty()){
                return emptyList()
            }
            // Malformed stored text makes the JSONArray constructor throw JSONException.
            val jsonArray = JSONArray(rawJson)
            return GTFrequencyChannel.convertJsonArrayToFrequencyChannelList(jsonArray)
        }
        set(value) {
            // Reading this back depends on convertJsonArrayToFrequencyChannelList accepting the
            // JSON shape produced here.
            val jsonArray: JSONArray = GTFrequencyChannel.convertFrequencyListToJsonArray(value)
            cache.putString(frequencyChannelsKey, jsonArray.toString())
        }

    var ledState: Properties.GTOnOffState
        get(){
            // The LED setting defaults to code 1 when unset, unlike the beacon's 0. Either code
            // must match a GTOnOffState, or first throws.
            val ledState = cache.getInt(ledStateKey, 1)
            return Properties.GTOnOffState.values().first { it.value == ledState }
        }
        set(value) = cache.putInt(ledStateKey, value.value)

    var emergencyBeaconState: Properties.GTOnOffState
        get(){
            val beaconState = cache.getInt(emergencyBeaconStateKey, 0)
            return Properties.GTOnOffState.values().first { it.value == beaconState }
        }
        set(value) = cache.putInt(emergencyBeaconStateKey, value.value)

    var emergencyBeaconMessage: String
        get(){
            // The !! throws if getString returns null for this key.
            return cache.getString(emergencyMessageKey, "")!!
        }
        set(value) = cache.putString(emergencyMessageKey, value)

    var networkMode: GTNetMode
        get(){
            // The mode is rebuilt from the stored listenOnly integer alone.
            val listenOnly = cache.getInt(networkModeListenOnlyKey, 0)
            return GTNetMode(listenOnly)
        }
        set(value){
            cache.putInt(networkModeListenOnlyKey, value.listenOnly)
        }

    var operationMode: Properties.GTOperationMode
        get(){
            // An unset key reads as NORMAL's code.
            val operationMode = cache.getInt(operationModeKey, Properties.GTOperationMode.NORMAL.value)
            return Properties.GTOperationMode.values().first { it.value == operationMode }
        }
        set(value){
            cache.putInt(operationModeKey, value.value)
        }

    var netMACMode: GTNetMackMode
        get(){
            // Back-pressure and backoff are kept under separate keys, each defaulting to 0 on its
            // own, and passed to GTNetMackMode in that order.
            val backPressureValue = cache.getInt(netMacModeBackPressureKey, 0)
            val backOffMethodValue = cache.getInt(netMacModeBackoffKey, 0)
            return GTNetMackMode(backPressureValue, backOffMethodValue)
        }
        set(value){
            cache.putInt(netMacModeBackoffKey, value.backOffMethod)
            cache.putInt(netMacModeBackPressureKey, value.backPressure)
        }

    var geoRegion: Properties.GTGeoRegion
        get(){
            // An unset region reads as UNKNOWN's code.
            val rawValue = cache.getInt(geoRegionKey, Properties.GTGeoRegion.UNKNOWN.value)
            return Properties.GTGeoRegion.values().first { it.value == rawValue }
        }
        set(value){
            cache.putInt(geoRegionKey, value.value)
        }

    var batteryLevel: String
        get(){
            // Stored as text, not a number. The !! throws if getString returns null.
            return cache.getString(batteryLevelKey, "")!!
        }
        set(value) {
            cache.putString(batteryLevelKey, value)
        }

    var batteryChargeState: Boolean
        get(){
            // Read with no explicit default, unlike every other getter here, so an unset key
            // yields whatever GTCache.getBoolean returns.
            return cache.getBoolean(batteryChargingStateKey)
        }
        set(value) {
            cache.putBoolean(batteryChargingStateKey, value)
        }
}
