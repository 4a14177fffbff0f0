package com.taldera.modules.portal.jaldevel

/**
 * One vertex of a line or polygon shape.
 */
data class PointReq(
    val latitude: Double,
    val longitude: Double
)
