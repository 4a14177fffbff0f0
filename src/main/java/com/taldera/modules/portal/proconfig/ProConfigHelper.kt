/*
 * Keeps the current ProConfig in memory and mirrors its JSON in the PROCONFIG portal cache. On
 * creation it restores the config from the cache and falls back to the offline defaults when
 * nothing is cached. Each setter replaces the in-memory config first and then writes the JSON to
 * the cache.
 */
package com.taldera.modules.portal.proconfig

import android.content.Context
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.logs.Logger
import com.taldera.modules.portal.cache.PortalCache
import org.json.JSONException
import org.json.JSONObject

class ProConfigHelper constructor(private val context: Context) {

    var proConfig: ProConfig? = null
        private set
    private val cache: PortalCache = PortalCache.ofType(context, PortalCache.CacheType.PROCONFIG)

    init {
        val proConfigJson = cache.getString(PortalCache.CacheKey.PRO_CONFIG_JSON)
        // When no JSON is cached, proConfig gets the default config and is not left null.
        if (proConfigJson == null) {
            proConfig = ProConfig()
        } else {
            try {
                proConfig = ProConfig(JSONObject(proConfigJson))
            } catch (exception: JSONException) {
                Logger.w(exception)
            }

        }
    }


    fun clear() {
        proConfig = null
        // After clear, hasProConfigJson returns false until one of the setters runs.
        PortalCache.clear(context)
    }

    fun hasProConfigJson(): Boolean {
        return proConfig != null
    }

    fun setupOfflineConfig(frequencySlotList: List<FrequencySlot>) {
        this.proConfig = ProConfig.createOfflineProConfig(frequencySlotList)
        val proConfigJSONObject = this.proConfig!!.toJSONObject()
        saveProConfigJson(proConfigJSONObject)
    }


    fun setBelteMexProConfigJson(proConfigJson: JSONObject) {

        this.proConfig = ProConfig(proConfigJson)

        // Assume that there are no firmware updates to check for going through BelteMex.
        this.proConfig!!.removeFirmwareUpdateInfo()

        // The JSON saved is the input, firmware object included, so a helper rebuilt from the
        // cache has firmware info again.
        saveProConfigJson(proConfigJson)
    }

    fun setProConfigJson(proConfigJson: JSONObject) {

        this.proConfig = ProConfig(proConfigJson)

        saveProConfigJson(proConfigJson)
    }

    private fun saveProConfigJson(proConfigJson: JSONObject) {
        cache.putString(PortalCache.CacheKey.PRO_CONFIG_JSON, proConfigJson.toString())
    }
}
