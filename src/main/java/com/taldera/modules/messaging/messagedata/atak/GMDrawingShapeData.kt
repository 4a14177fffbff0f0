/*
 * Converts a map drawing shape between this model and its protobuf form. from reads the shape name
 * only when field 1 is present and the geofence only when its data is set, leaving both null
 * otherwise, and copies the other fields directly. serialize sets those fields unconditionally and
 * adds the name and geofence only when non-null, so a round trip keeps null as null.
 */
package com.taldera.modules.messaging.messagedata.atak

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.atak.location.GMGeofence
import com.taldera.modules.messaging.protobufs.AtakMessage.PBADrawingShapeMessageData

/** A drawing shape to render on a map
 */
class GMDrawingShapeData(
    val shapeName: String?,
    val points: ByteArray,
    val style: Int,
    val lineStyle: Int,
    val fillColor: Int,
    val strokeColor: Int,
    val shapeType: Int,
    val isClosed: Boolean,
    val geofence: GMGeofence? = null
) : GMSerializable {

    companion object {
        /** From protobuf */
        fun from(protoShape: PBADrawingShapeMessageData) : GMDrawingShapeData {
            val descriptor = PBADrawingShapeMessageData.getDescriptor()
            // Name is only read if it is set
            val shapeName = if (protoShape.hasField(
                descriptor.findFieldByNumber(1))) protoShape.shapeName else null

            // Points stay an opaque byte array here; toByteArray copies the bytes without decoding
            // them.
            val points = protoShape.points.toByteArray()
            val style = protoShape.style
            val lineStyle = protoShape.lineStyle
            val fillColor = protoShape.fillColor
            val strokeColor = protoShape.strokeColor
            val shapeType = protoShape.shapeType
            val closed = protoShape.isClosed
            // GMGeofence.from runs only when geofence data is present; otherwise the field is
            // null, as the constructor default.
            val geofence = if (protoShape.hasGeofenceData()) GMGeofence.from(protoShape.geofenceData) else null
            return GMDrawingShapeData(
                shapeName = shapeName,
                points = points,
                style = style,
                lineStyle = lineStyle,
                fillColor = fillColor,
                strokeColor = strokeColor,
                shapeType = shapeType,
                isClosed = closed,
                geofence = geofence
            )
        }
    }

    /** To protobuf */
    override fun serialize() : ByteString {
        val builder = PBADrawingShapeMessageData.newBuilder()
            .setStyle(style)
            .setLineStyle(lineStyle)
            .setFillColor(fillColor)
            .setStrokeColor(strokeColor)
            .setShapeType(shapeType)
            .setIsClosed(isClosed)
            .setPoints(ByteString.copyFrom(points))
        // An empty name is still written, while null leaves field 1 unset so from yields null
        // again.
        if (shapeName != null) {
            builder.shapeName = shapeName
        }
        if (geofence != null) {
            builder.geofenceData = geofence.toProtocolBuffer()
        }
        return builder.build().toByteString()
    }
}
