/*
 * Converts location shapes between the sealed GMShapeType classes and protobuf message data, in
 * both directions. Routes and perimeters carry a list of coordinates, circles carry one center
 * point and a radius, and rectangles carry three single points. Each subclass builds its proto
 * with an internal method, and its companion from() rebuilds it from that proto. Every point field
 * goes through the shared toData and toCoordinates extensions. A single point is written as a
 * one-element list, so reading it back takes the first entry.
 */
package com.taldera.modules.messaging.messagedata.pro.location

import com.taldera.modules.messaging.toCoordinates
import com.taldera.modules.messaging.toData
import com.taldera.modules.messaging.protobufs.Location.PBCircleMessageData
import com.taldera.modules.messaging.protobufs.Location.PBPerimeterMessageData
import com.taldera.modules.messaging.protobufs.Location.PBRectangleMessageData
import com.taldera.modules.messaging.protobufs.Location.PBRouteMessageData

sealed class GMShapeType {
    class GMRouteData(val coordinates: List<GMCoordinate>) : GMShapeType() {
        internal fun toProtoRouteData(): PBRouteMessageData {
            return PBRouteMessageData.newBuilder()
                    .setDataPoints(coordinates.toData())
                    .build()
        }

        companion object {
            fun from(protoRoute: PBRouteMessageData): GMRouteData {
                val coordinates = protoRoute.dataPoints.toCoordinates()
                return GMRouteData(coordinates)
            }
        }
    }

    class GMPerimeterData(val coordinates: List<GMCoordinate>) : GMShapeType() {
        internal fun toProtoPerimeterData(): PBPerimeterMessageData {
            return PBPerimeterMessageData.newBuilder()
                    .setDataPoints(coordinates.toData())
                    .build()
        }

        companion object {
            fun from(protoPerimeter: PBPerimeterMessageData): GMPerimeterData {
                val coordinates = protoPerimeter.dataPoints.toCoordinates()
                return GMPerimeterData(coordinates)
            }
        }
    }

    /**
     * The radius is copied into and out of the proto unchanged as a Long, and the shown code gives
     * it no unit or range check.
     */
    class GMCircleData(val center: GMCoordinate, val radius: Long) : GMShapeType() {
        internal fun toProtoCircleData(): PBCircleMessageData {
            return PBCircleMessageData.newBuilder()
                    .setCenter(listOf(center).toData())
                    .setRadius(radius)
                    .build()
        }

        companion object {
            fun from(protoCircle: PBCircleMessageData): GMCircleData {
                // toCoordinates yields a list. first() throws NoSuchElementException if the center
                // field holds no points, and any points after the first are dropped.
                val center = protoCircle.center.toCoordinates().map { GMCoordinate(it.latitude, it.longitude) }.first()
                return GMCircleData(center, protoCircle.radius)
            }
        }
    }

    /**
     * depth is held as a full coordinate, not a distance, and it round-trips exactly like the two
     * corners.
     */
    class GMRectangleData(val cornerOne: GMCoordinate, val cornerTwo: GMCoordinate, val depth: GMCoordinate) : GMShapeType() {
        internal fun toProtoRectangle(): PBRectangleMessageData {
            return PBRectangleMessageData.newBuilder()
                    .setCornerOne(listOf(cornerOne).toData())
                    .setCornerTwo(listOf(cornerTwo).toData())
                    .setDepth(listOf(depth).toData())
                    .build()
        }

        companion object {
            fun from(protoRectangle: PBRectangleMessageData): GMRectangleData {
                // Each of the three fields is decoded on its own. If any one of them is empty,
                // first() throws, so a partly filled proto fails the whole conversion.
                val cornerOne = protoRectangle.cornerOne.toCoordinates().map { GMCoordinate(it.latitude, it.longitude) }.first()
                val cornerTwo = protoRectangle.cornerTwo.toCoordinates().map { GMCoordinate(it.latitude, it.longitude) }.first()
                val depth = protoRectangle.depth.toCoordinates().map { GMCoordinate(it.latitude, it.longitude) }.first()

                return GMRectangleData(cornerOne, cornerTwo, depth)
            }
        }
    }
}
