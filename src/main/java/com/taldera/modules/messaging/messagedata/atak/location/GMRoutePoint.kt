/*
 * Maps one route point (a latitude, a longitude and an optional callsign) to and from the
 * generated PBARoutePoint protobuf. The callsign is the only field whose presence is checked, so
 * both directions treat it specially.
 */
package com.taldera.modules.messaging.messagedata.atak.location

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakLocation.PBARoutePoint

/**
 * A single point of ATAK Route message data, with its
 * callsign (optional).
 *
 */
class GMRoutePoint(
        val latitude: Double,
        val longitude: Double,
        val callSign: String?) : GMBufferTransformable<PBARoutePoint> {

    // ***************************************************************************
    // region Overridden Methods
    // ***************************************************************************

    override fun toProtocolBuffer(): PBARoutePoint {
        val routePointBuilder = PBARoutePoint.newBuilder()
                .setLatitude(latitude)
                .setLongitude(longitude)

        // A null or empty callsign is left unset rather than written, so the encoded point carries
        // no callsign at all.
        if (!callSign.isNullOrEmpty()) {
            routePointBuilder.callSign = callSign
        }

        return routePointBuilder.build()
    }

    // endregion

    // ***************************************************************************
    // region Companion Objects
    // ***************************************************************************

    companion object {
        fun from(protoPoint :PBARoutePoint) : GMRoutePoint {
            // When field number 3 is not set, the callsign becomes an empty string, so a point
            // built with null comes back with "" after a round trip.
            return GMRoutePoint(
                    latitude = protoPoint.latitude,
                    longitude = protoPoint.longitude,
                    callSign = if (!protoPoint.hasField(PBARoutePoint.getDescriptor().findFieldByNumber(3))) "" else protoPoint.callSign)
        }
    }

    // endregion
}
