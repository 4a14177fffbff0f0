/*
 * Holds a latitude and longitude pair and builds the matching coordinate protobuf from it.
 */
package com.taldera.modules.messaging.messagedata.pro.location

import com.taldera.modules.messaging.protobufs.Location

/**
 * This class wraps up the coordinate protobuf.
 */
class GMCoordinate(val latitude: Double, val longitude: Double) {

    /**
     * Values are copied into the protobuf unchanged.
     */
    internal fun toProtoCoordinate(): Location.PBCoordinate =
        Location.PBCoordinate
                .newBuilder()
                .setLatitude(latitude)
                .setLongitude(longitude)
                .build()

}
