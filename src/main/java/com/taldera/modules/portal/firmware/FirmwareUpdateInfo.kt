/*
 * Parses a firmware build entry from JSON into its version string, description and a
 * GTFirmwareVersion, and writes the build and description back out as JSON.
 */
package com.taldera.modules.portal.firmware

import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.android.sdk.logs.Logger
import org.json.JSONException
import org.json.JSONObject

class FirmwareUpdateInfo @Throws(JSONException::class) constructor( firmwareUpdateFileJson: JSONObject ) {

    /**
     * A missing "build" key makes getString throw JSONException out of the constructor.
     */
    val versionString = firmwareUpdateFileJson.getString("build")
    val firmwareVersion: GTFirmwareVersion?
    val description = firmwareUpdateFileJson.optString("description")

    init {
        // A version is built only for exactly three dot-separated parts, after trailing empty
        // parts are dropped: "1.0.05" gives 1, 0, 5, while "1.2" leaves firmwareVersion null.
        if (versionString.isNotEmpty() && versionString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size === 3) {
            val tokens = versionString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val major = Integer.valueOf(tokens[0])
            val minor = Integer.valueOf(tokens[1])
            val revision = Integer.valueOf(tokens[2])

            firmwareVersion = GTFirmwareVersion(major, minor, revision)
        } else {
            firmwareVersion = null
        }
    }

    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("build", versionString)
            jsonObject.put("description", description)
        } catch (exception: JSONException) {
            Logger.e(exception)
        }

        return jsonObject
    }

    companion object {}
}
