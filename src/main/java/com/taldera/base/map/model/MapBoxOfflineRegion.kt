package com.taldera.base.map.model

import android.content.Context

import com.taldera.android.sdk.logs.Logger
import com.taldera.base.R
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * Represents a MapBox region
 */
class MapBoxOfflineRegion {

    /**
     * Serves as the SharedPreferences key for the display name and is also stored in the region
     * metadata.
     */
    private var uuid: String? = null
    var offlineRegion: OfflineRegion? = null
    var byteSize: Long = 0
    private var squareMilesArea: Double = 0.0
    var styleUrl: String? = null
    lateinit var context: Context

    companion object {

        /**
         * Creates a [MapBoxOfflineRegion]
         *
         * @param name The requested display name of the offline region
         * @param context Application Context
         */
        @JvmStatic
        fun createNewMapBoxOfflineRegion(
                name: String?,
                squareMilesArea: Double,
                styleUrl: String,
                context: Context
        ): MapBoxOfflineRegion {
            // The name setter keys on uuid and needs context, so it can only run after the
            // constructor has set both.
            val mapBoxOfflineRegion = MapBoxOfflineRegion(squareMilesArea, styleUrl, context)
            mapBoxOfflineRegion.name = name
            return mapBoxOfflineRegion
        }
    }

    /**
     * Creates a [MapBoxOfflineRegion] from an existing offline region
     *
     * @param offlineRegion The [OfflineRegion]
     * @param offlineRegionStatus The [OfflineRegionStatus]
     */
    constructor(offlineRegion: OfflineRegion, offlineRegionStatus: OfflineRegionStatus, context: Context) {
        this.offlineRegion = offlineRegion
        // Only the bytes downloaded so far are counted, not the expected total.
        this.byteSize = offlineRegionStatus.completedResourceSize

        val metadata = offlineRegion.metadata
        this.context = context

        // On a JSONException the fields already read keep their values and later ones stay at
        // their defaults. getString and getDouble throw on a missing key, while optString gives an
        // empty string.
        try {
            val jsonString = String(metadata, Charsets.UTF_8)
            val json = JSONObject(jsonString)
            this.uuid = json.getString("KEY_UUID")
            // These keys must match the ones createMetadata writes, or stored regions can no
            // longer be read back.
            this.squareMilesArea = json.getDouble("KE_SQUARE_MILES_AREA")
            this.styleUrl = json.optString("KEY_STYLE_URL")
        } catch (exception: JSONException) {
            Logger.w(exception)
        }
    }

    /**
     * Creates a new [MapBoxOfflineRegion] with a random UUID
     *
     * @param squareMilesArea The square miles area of the requested offline region
     * @param styleUrl The URL to the style to use for this region
     * @param context Application Context
     */
    private constructor(
            squareMilesArea: Double,
            styleUrl: String?,
            context: Context
    ) {
        this.squareMilesArea = squareMilesArea
        this.uuid = UUID.randomUUID().toString()
        this.styleUrl = styleUrl
        // Keeps the application context rather than the one passed in.
        this.context = context.applicationContext
    }

    /**
     * Creates a [ByteArray] metadata
     */
    fun createMetadata(): ByteArray {
        val json = JSONObject()
        try {
            json.put("KEY_UUID", this.uuid)
            json.put("KE_SQUARE_MILES_AREA", this.squareMilesArea)
            // With org.json, putting a null value removes the key, so a null styleUrl reads back
            // as an empty string.
            json.put("KEY_STYLE_URL", this.styleUrl)
        } catch (exception: JSONException) {
            Logger.w(exception)
        }

        val jsonString = json.toString()
        // Kotlin's toByteArray defaults to UTF-8, which matches the decoding in the other
        // constructor.
        return jsonString.toByteArray()
    }

    /**
     * The pre-request display name of the offline region
     */
    var name: String?
        get() {
            val sharedPreferences =
                    context.getSharedPreferences("com.taldera.base.mapbox", Context.MODE_PRIVATE)
            return if (sharedPreferences != null) {
                // Without a stored entry for this uuid, the localized unknown-region name is
                // returned.
                sharedPreferences.getString(uuid, context.getString(R.string.unknown_region_name))
            } else {
                context.getString(R.string.unknown_region_name)
            }
        }
        set(value) {
            val sharedPreferences =
                    context.getSharedPreferences("com.taldera.base.mapbox", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString(uuid, value)
            // commit writes synchronously, so the name is saved before the setter returns.
            // removeName uses the asynchronous apply instead.
            editor?.commit()
        }

    /**
     * Removes the temporary name of the offline region stored in [android.content.SharedPreferences]
     */
    fun removeName() {
        val sharedPreferences =
                context.getSharedPreferences("com.taldera.base.mapbox", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.remove(uuid)
        editor?.apply()
    }
}
