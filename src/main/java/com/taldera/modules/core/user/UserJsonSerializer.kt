/*
 * Converts a User to and from the JSONObject that UserDataStore stores. Only gid, name, the
 * location fields and last connected time are written, so callSign, organization and userType come
 * back as their defaults. Both directions log exceptions and return whatever was built so far
 * instead of throwing.
 */
package com.taldera.modules.core.user

import com.taldera.android.sdk.logs.Logger
import java.util.Date
import org.json.JSONObject

object UserJsonSerializer {

    private const val GID = "gid"
    private const val NAME = "name"
    private const val LATITUDE = "latitude"
    private const val LONGITUDE = "longitude"
    private const val LOCATION_TIMESTAMP = "location_timestamp"
    private const val LOCATION_ACCURACY = "location_accuracy"

    private const val LAST_CONNECTED_TIME = "last_connected_time"

    fun serializeToJSONObject(user: User): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(GID, user.gid)
            jsonObject.put(NAME, user.name)

            val lastLocation = user.lastLocation
            jsonObject.put(LATITUDE, lastLocation.latitude)
            jsonObject.put(LONGITUDE, lastLocation.longitude)
            // Location accuracy is a Float, so it is widened here and narrowed back with toFloat
            // when read.
            jsonObject.put(LOCATION_ACCURACY, lastLocation.accuracy.toDouble())
            jsonObject.put(LOCATION_TIMESTAMP, lastLocation.time)

            user.lastConnectedTime?.let {
                jsonObject.put(LAST_CONNECTED_TIME, it.time)
            }
        } catch (e: Exception) {
            Logger.w(e)
        }
        return jsonObject
    }

    fun serializeJsonToUser(json: JSONObject?): User {
        val user = User()
        try {
            if (json != null) {
                // getLong, getString and getDouble throw on missing keys, so a stored user without
                // latitude keeps its gid and name but has the default location and connection
                // time.
                user.gid = json.getLong(GID)
                user.name = json.getString(NAME)

                //Handle location
                val latitude = json.getDouble(LATITUDE)
                val longitude = json.getDouble(LONGITUDE)
                // Accuracy and timestamp are optional and fall back to zero.
                val locationAccuracy = json.optDouble(LOCATION_ACCURACY, 0.0)
                val locationTimestamp = json.optLong(LOCATION_TIMESTAMP)
                user.updateLocation(latitude, longitude, locationAccuracy.toFloat(), locationTimestamp)

                if (json.has(LAST_CONNECTED_TIME)) {
                    user.lastConnectedTime = Date(json.getLong(LAST_CONNECTED_TIME))
                }

            }
        } catch (e: Exception) {
            Logger.w(e)
        }
        return user
    }

}
