package com.taldera.modules.portal.jaldevel

/**
 * A place pin; date is in whole seconds since the epoch.
 */
data class PinReq(
    val id: String,
    val gid: String,
    val name: String,
    val type: String,
    val latitude: Double,
    val longitude: Double,
    val date: Long,
    val creatorCallSign: String,
    val creatorInitial: String
) : MapObjectRequest()
