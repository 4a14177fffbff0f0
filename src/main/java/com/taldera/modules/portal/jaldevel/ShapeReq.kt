/*
 * Carries one map shape as a MapObjectRequest data object.
 */
package com.taldera.modules.portal.jaldevel

/**
 * Geofence, points, radius and center coordinates may be omitted and then stay null.
 */
data class ShapeReq(
    val id: String,
    val gid: String,
    val name: String,
    val type: String,
    val color: String,
    val geofence: Int? = null,
    val points: List<PointReq>? = null,
    val timestamp: Long,
    val radius: Double? = null,
    val center_latitude: Double? = null,
    val center_longitude: Double? = null,
    val callsign: String,
    val initials: String
) : MapObjectRequest()
