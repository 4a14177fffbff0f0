/*
 * Converts a shape between its Kotlin form and the Location.PBShapeData protobuf, in both
 * directions. A shape carries a color, a geofence type and a single geometry held as a
 * GMShapeType. toProtocolBuffer writes the color and geofence type, then sets the one geometry
 * field that matches the geometry's subtype. The companion's from reverses this by checking which
 * geometry field the message has.
 */
package com.taldera.modules.messaging.messagedata.pro.location

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.enums.common.GMGeofenceType
import com.taldera.modules.messaging.protobufs.Location

/**
 * This class wraps up the shape protobuf.
 */
class GMShape(val color: Int, val geofenceType: GMGeofenceType, val shapeType: GMShapeType) : GMBufferTransformable<Location.PBShapeData> {

    override fun toProtocolBuffer(): Location.PBShapeData {

        val protocolBuilder = Location.PBShapeData
                                .newBuilder()
                                .setColor(color)
                                .setGeofenceType(geofenceType.pbType)

        // Exactly one geometry field is set, chosen by the runtime subtype of shapeType.
        when (shapeType) {
            is GMShapeType.GMRouteData -> protocolBuilder.setRouteData(shapeType.toProtoRouteData())
            is GMShapeType.GMPerimeterData -> protocolBuilder.setPerimeterData(shapeType.toProtoPerimeterData())
            is GMShapeType.GMCircleData -> protocolBuilder.setCircleData(shapeType.toProtoCircleData())
            is GMShapeType.GMRectangleData -> protocolBuilder.setRectangleData(shapeType.toProtoRectangle())
        }

        return protocolBuilder.build()
    }

    companion object {

        /**
         * Populates this [GMShape] from the given [protoShape].
         *
         * @param protoShape The protobuf version of the object
         * @return The [GMShape] created from the protocol buffer
         * @exclude
         */
        fun from(protoShape: Location.PBShapeData) : GMShape {
            val color = protoShape.color
            val geofenceType = GMGeofenceType.from(protoShape.geofenceType)
            // The first geometry field found present wins, checked in route, perimeter, circle
            // order. If none of these is set, the message is read as a rectangle. So a message
            // with no geometry at all still yields a GMRectangleData, built from the protobuf's
            // default rectangle value.
            val shapeType = when {
                protoShape.hasRouteData() -> GMShapeType.GMRouteData.from(protoShape.routeData)
                protoShape.hasPerimeterData() -> GMShapeType.GMPerimeterData.from(protoShape.perimeterData)
                protoShape.hasCircleData() -> GMShapeType.GMCircleData.from(protoShape.circleData)
                else -> GMShapeType.GMRectangleData.from(protoShape.rectangleData)
            }

            return GMShape(color, geofenceType, shapeType)
        }
    }
}
