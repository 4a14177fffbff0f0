/*
 * Carries one user's position, accuracy and identity as a MapObjectRequest; every field must be
 * given.
 */
package com.taldera.modules.portal.jaldevel

data class UserLocationReq(
    val gid: String,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val accuracy: Int,
    val initials: String,
    val callsign: String
) : MapObjectRequest()
