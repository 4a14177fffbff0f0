/*
 * Holds the per-user configuration read from the portal's config JSON: optional firmware update
 * info, a tileset limit, feature flags and a list of frequency slots. The JSON constructor reads
 * each section on its own, so a missing or malformed section falls back to its default without
 * affecting the others, and the no-argument constructor gives the offline defaults. toJSONObject
 * writes back only the firmware, the frequency slots and the four user features, so parsing its
 * output again resets the tileset count to 20,000 and the deviceless flag to false.
 */
package com.taldera.modules.portal.proconfig

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.logs.Logger
import com.taldera.modules.portal.firmware.FirmwareUpdateInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ProConfig {

    /**
     * Null when the JSON has no firmware object, when that object fails to parse, or after
     * removeFirmwareUpdateInfo.
     */
    var availableFirmwareUpdateInfo : FirmwareUpdateInfo? = null
        private set

    /**
     * Stays at 20,000 unless organization_value_hash.mapbox_tile_limit is present and reads as an
     * int.
     */
    var mapboxTilesetCount: Int = DEFAULT_MAP_BOX_TILESET_COUNT
        private set
    private var canEditFrequencies: Boolean
    private var quickPliUpdatesEnabled: Boolean
    var isGpsJaldevelEnabled: Boolean = false
        private set
    var isListenOnly: Boolean = false
        private set
    private var devicelessAllowed: Boolean = false


    /**
     * Exposed as a mutable list; createOfflineProConfig fills it after construction.
     */
    val frequencySlotList: MutableList<FrequencySlot>

    /**
     * Throws no JSONException itself, because each section catches and logs its own parse errors.
     */
    constructor(proConfigJson: JSONObject) {
        if (proConfigJson.has(JSON_KEY_FIRMWARE)) {
            try {
                val firmwareObject = proConfigJson.getJSONObject(JSON_KEY_FIRMWARE)
                availableFirmwareUpdateInfo = FirmwareUpdateInfo(firmwareObject)
            } catch (exception: JSONException) {
                Logger.w(exception)
            }

        }

        if (proConfigJson.has(JSON_KEY_ORGANIZATION_HASH)) {
            try {
                mapboxTilesetCount = proConfigJson
                        .getJSONObject(JSON_KEY_ORGANIZATION_HASH)
                        .getInt(JSON_KEY_MAPBOX_TILESET_COUNT)
            } catch (e: JSONException) {
                Logger.w(e)
            }

        }

        // Feature names are matched exactly; unknown names are ignored and repeats have no extra
        // effect, so ["LISTEN_ONLY","FOO","LISTEN_ONLY"] sets only isListenOnly.
        val enabledFeaturesJsonArray = proConfigJson.optJSONArray(JSON_KEY_ENABLED_FEATURES)
        var editFrequencies = false
        var quickPliUpdates = false
        var gpsJaldevelEnabled = false
        var listenOnly = false

        if (enabledFeaturesJsonArray != null) {
            for (i in 0 until enabledFeaturesJsonArray.length()) {
                // The try wraps each element separately, so one bad entry is logged and the rest
                // of the array is still read.
                try {
                    val enabledUserFeature = enabledFeaturesJsonArray.getString(i)

                    if (enabledUserFeature == null) {
                        continue
                    }

                    when (enabledUserFeature) {
                        JSON_ENABLED_FEATURES_QUICK_PLI_UPDATES -> quickPliUpdates = true
                        JSON_ENABLED_FEATURES_EDIT_FREQUENCIES -> editFrequencies = true
                        JSON_ENABLED_FEATURES_GPS_JALDEVEL -> gpsJaldevelEnabled = true
                        JSON_ENABLED_FEATURES_LISTEN_ONLY -> listenOnly = true
                    }
                } catch (exception: JSONException) {
                    Logger.w(exception)
                }

            }
        }

        // Each flag ends up false unless its name appeared in enabled_features, including when the
        // array is absent.
        this.canEditFrequencies = editFrequencies
        this.quickPliUpdatesEnabled = quickPliUpdates
        this.isGpsJaldevelEnabled = gpsJaldevelEnabled
        this.isListenOnly = listenOnly


        // Organization features are read in the same way, and only ALLOW_DEVICE_BYPASS is
        // recognised.
        val enabledOrganizationFeaturesJsonArray = proConfigJson.optJSONArray(JSON_KEY_ENABLED_ORGANIZATION_FEATURES)
        var devicelessAllowed = false
        if (enabledOrganizationFeaturesJsonArray != null) {
            for (i in 0 until enabledOrganizationFeaturesJsonArray.length()) {
                try {
                    val organizationFeature = enabledOrganizationFeaturesJsonArray.getString(i)
                    if (organizationFeature == null) {
                        continue
                    }

                    when (organizationFeature) {
                        JSON_ENABLED_FEATURES_ALLOW_DEVICE_BYPASS -> devicelessAllowed = true
                    }
                } catch (exception: JSONException) {
                    Logger.w(exception)
                }

            }
        }
        this.devicelessAllowed = devicelessAllowed

        // Created before parsing, so the list exists, empty, even when frequency_slots is absent.
        frequencySlotList = ArrayList()
        val frequencySlotsJsonArray = proConfigJson.optJSONArray(JSON_KEY_FREQUENCY_SLOTS)

        if (frequencySlotsJsonArray != null) {
            frequencySlotList.addAll(parseFrequencySlots(frequencySlotsJsonArray))
        }
    }

    /**
     * Offline or default config: frequency editing and quick PLI updates are on. GPS jaldevel,
     * listen-only and deviceless use stay off, and there is no firmware info.
     */
    constructor() {
        this.mapboxTilesetCount = DEFAULT_MAP_BOX_TILESET_COUNT
        this.canEditFrequencies = true
        this.quickPliUpdatesEnabled = true
        // Starts empty; createOfflineProConfig adds the slots afterwards.
        this.frequencySlotList = ArrayList<FrequencySlot>()
    }

    fun hasAvailableFirmwareUpdateInfo(): Boolean {
        return availableFirmwareUpdateInfo != null
    }

    fun isDevicelessAllowed(): Boolean {
        return devicelessAllowed
    }

    fun isQuickPliUpdatesEnabled(): Boolean {
        return quickPliUpdatesEnabled
    }

    /**
     * Clears only the in-memory value; any cached JSON is left as it was.
     */
    fun removeFirmwareUpdateInfo() {
        availableFirmwareUpdateInfo = null
    }

    /**
     * Writes firmware only when present, and always writes frequency_slots and enabled_features,
     * even when they are empty; mapbox_tile_limit and enabled_organization_features are not
     * written.
     */
    fun toJSONObject(): JSONObject {
        var proConfigJson = JSONObject()

        // A JSONException stops the writing, and the keys already put are returned.
        try {
            if (hasAvailableFirmwareUpdateInfo()) {
                proConfigJson.put(ProConfig.JSON_KEY_FIRMWARE, availableFirmwareUpdateInfo!!.toJSONObject())
            }

            val frequencySlotsJsonArray = JSONArray()
            for (frequencySlot in frequencySlotList) {
                frequencySlotsJsonArray.put(frequencySlot.toJSONObject())
            }
            proConfigJson.put(ProConfig.JSON_KEY_FREQUENCY_SLOTS, frequencySlotsJsonArray)

            val enabledFeaturesJsonArray = JSONArray()
            if (canEditFrequencies) {
                enabledFeaturesJsonArray.put(ProConfig.JSON_ENABLED_FEATURES_EDIT_FREQUENCIES)
            }
            if (quickPliUpdatesEnabled) {
                enabledFeaturesJsonArray.put(ProConfig.JSON_ENABLED_FEATURES_QUICK_PLI_UPDATES)
            }
            if (isGpsJaldevelEnabled) {
                enabledFeaturesJsonArray.put(ProConfig.JSON_ENABLED_FEATURES_GPS_JALDEVEL)
            }
            if (isListenOnly) {
                enabledFeaturesJsonArray.put(ProConfig.JSON_ENABLED_FEATURES_LISTEN_ONLY)
            }
            proConfigJson.put(ProConfig.JSON_KEY_ENABLED_FEATURES, enabledFeaturesJsonArray)
        } catch (exception: JSONException) {
            Logger.w(exception)
        }

        return proConfigJson
    }

    fun userCanEditFrequencies(): Boolean {
        return this.canEditFrequencies
    }

    /**
     * One try covers the whole loop, so the first element that fails stops parsing and the earlier
     * slots are kept; if element 2 of 4 is not an object, slots 0 and 1 are returned.
     */
    private fun parseFrequencySlots(frequencySlotsJsonArray: JSONArray): List<FrequencySlot> {
        val frequencySlotsList = ArrayList<FrequencySlot>()

        try {
            for (i in 0 until frequencySlotsJsonArray.length()) {
                val frequencySlotJSONObject = frequencySlotsJsonArray.getJSONObject(i)
                val devFrequencySlot = FrequencySlot(frequencySlotJSONObject)
                frequencySlotsList.add(devFrequencySlot)
            }
        } catch (exception: JSONException) {
            Logger.w(exception)
        }

        return frequencySlotsList
    }

    companion object {

        /**
         * Create a ProConfig for offline mode
         *
         * @param frequencySlotList list of frequency slots
         */
        fun createOfflineProConfig(frequencySlotList: List<FrequencySlot>): ProConfig {
            // Starts from the offline defaults, with frequency editing and quick PLI updates on.
            val config = ProConfig()
            config.frequencySlotList.addAll(frequencySlotList)
            return config
        }

        private const val JSON_KEY_FIRMWARE = "firmware"
        private const val JSON_KEY_FREQUENCY_SLOTS = "frequency_slots"
        private const val JSON_KEY_ENABLED_FEATURES = "enabled_features"
        private const val JSON_KEY_ENABLED_ORGANIZATION_FEATURES = "enabled_organization_features"
        private const val JSON_KEY_ORGANIZATION_HASH = "organization_value_hash"
        private const val JSON_KEY_MAPBOX_TILESET_COUNT = "mapbox_tile_limit"

        private const val JSON_ENABLED_FEATURES_EDIT_FREQUENCIES = "EDIT_FREQUENCIES"

        private const val JSON_ENABLED_FEATURES_QUICK_PLI_UPDATES = "QUICK_PLI_UPDATES"

        private const val JSON_ENABLED_FEATURES_GPS_JALDEVEL = "GPS_JALDEVEL_ENABLED"

        private const val JSON_ENABLED_FEATURES_LISTEN_ONLY = "LISTEN_ONLY"

        private const val JSON_ENABLED_FEATURES_ALLOW_DEVICE_BYPASS = "ALLOW_DEVICE_BYPASS"

        private const val DEFAULT_MAP_BOX_TILESET_COUNT = 20_000
    }
}
