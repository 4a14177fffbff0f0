package com.taldera.modules.messaging.messagedata.atak

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.atak.location.GMRoutePoint
import com.taldera.modules.messaging.protobufs.AtakMessage

/**
 * Class that represents an ATAK Route Message. Contains several properties
 * pertaining to the route. Uses [com.taldera.modules.messaging.protobufs.AtakMessage.PBARouteData] under the hood.
 */
class GMRouteData(
        /**
         * The shape name. Optional. May be null
         */
        val name: String?,
        /**
         * The route method
         */
        val method: Int,
        /**
         * The route direction
         */
        val direction: Int,
        /**
         * The route type
         */
        val type: Int,
        /**
         * The route order
         */
        val order: Int,
        /**
         * The route's stroke color
         */
        val strokeColor: Int,
        /**
         * The set of points that make up the route
         */
        val points: List<GMRoutePoint>) : GMSerializable
{

    /**
     * Serializes this object as a ByteString that can be sent over data
     * @return The serialized byte string representation of this object
     */
    override fun serialize(): ByteString
    {
        val partialRouteData = AtakMessage.PBARouteData.newBuilder()
                .setRouteMethod(method)
                .setRouteDirection(direction)
                .setRouteType(type)
                .setRouteOrder(order)
                .setStrokeColor(strokeColor)
                .addAllRoutePoints(points.map { it -> it.toProtocolBuffer() })

        // Points keep their list order here, and from() maps them back in that same order.
        name?.let {
            partialRouteData.shapeName = it
        }

        return partialRouteData.build().toByteString()
    }


    companion object
    {
        /**
         * Deserializes a protocol buffer representation of this object into it's java class counterpart
         * @return The deserialized route data object
         */
        fun from(protoRoute: AtakMessage.PBARouteData): GMRouteData
        {
            // Field 1 is the optional shape name
            val shapeName = if (protoRoute.hasField(AtakMessage.PBARouteData.getDescriptor()
                            .findFieldByNumber(1))
                    )
            {
                // An unset string field still reads back as its default value. So hasField, not
                // the getter's value, decides whether a name was sent.
                protoRoute.shapeName
            } else
            {
                null
            }

            // Each point is rebuilt from latitude, longitude and call sign only, in
            // routePointsList order.
            return GMRouteData(shapeName,
                    protoRoute.routeMethod,
                    protoRoute.routeDirection,
                    protoRoute.routeType,
                    protoRoute.routeOrder,
                    protoRoute.strokeColor,
                    protoRoute.routePointsList.map { protobufRoutePoint ->
                        GMRoutePoint(protobufRoutePoint.latitude, protobufRoutePoint.longitude, protobufRoutePoint.callSign)
                    })
        }
    }
}
