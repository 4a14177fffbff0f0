/*
 * Maps geofence modes to protobuf values, dropping the GEOFENCING_ prefix on this side.
 */
package com.taldera.modules.messaging.enums.common

import com.taldera.modules.messaging.protobufs.DataType.PBGeofenceType

enum class GMGeofenceType(val pbType: PBGeofenceType) {
    /**
     * NONE stands for GEOFENCING_NONE, so a no-geofence setting still converts in both directions
     * instead of having no constant.
     */
    NONE(PBGeofenceType.GEOFENCING_NONE),
    ENTRY(PBGeofenceType.GEOFENCING_ENTRY),
    EXIT(PBGeofenceType.GEOFENCING_EXIT),
    BOTH(PBGeofenceType.GEOFENCING_BOTH);

    companion object {
        fun from(protoType: PBGeofenceType): GMGeofenceType {
            return values().first { it.pbType == protoType }
        }
    }
}
