/*
 * Holds a user's identity, type and last known location, with helpers for edit permission and
 * display initials; UserDataStore persists it through UserJsonSerializer.
 */
package com.taldera.modules.core.user

import android.location.Location
import java.util.Date
import java.util.regex.Pattern

open class User {

    var callSign = ""
    var gid: Long = 0
    var name = ""
    var organization: String? = null
    var lastConnectedTime: Date = Date()
    var userType: UserType = UserType.UNKNOWN
    var lastLocation = Location("")

    /**
     * Only OFFLINE and SERVICE users may edit frequencies; BASIC and UNKNOWN may not.
     */
    val canEditFrequencies: Boolean
        get() {
            return (userType == UserType.OFFLINE || userType == UserType.SERVICE)
        }


    fun hasOrganization(): Boolean {
        return organization != null && organization!!.isNotEmpty()
    }

    /**
     * Takes the first character of each space-separated word and skips the empty pieces that
     * repeated spaces produce, so "Ann  Lee" gives "AL". The length check runs before each append,
     * so at most five characters come out.
     */
    fun initials(): String {
        val sb = StringBuilder()
        val splittedDisplayName = name
        val p = Pattern.compile(" ")
        val displayNameArray = p.split(splittedDisplayName)

        if (name.isNotEmpty()) {
            for (singleName in displayNameArray) {
                // Initials are capped at five characters
                if (sb.toString().length >= 5) {
                    return sb.toString()
                }

                if (singleName.isNotEmpty()) {
                    val first = singleName.substring(0, 1)
                    sb.append(first)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Mutates the existing Location instance in place rather than replacing it.
     */
    fun updateLocation(latitude: Double, longitude: Double, accuracy: Float, timestamp: Long) {
        lastLocation.latitude = latitude
        lastLocation.longitude = longitude
        lastLocation.accuracy = accuracy
        lastLocation.time = timestamp
    }

    companion object {

        fun with(name: String, gId: Long): User {
            val user = User().also {
                it.name = name
                it.gid = gId
                it.lastConnectedTime = Date()
            }
            return user
        }

    }

}
