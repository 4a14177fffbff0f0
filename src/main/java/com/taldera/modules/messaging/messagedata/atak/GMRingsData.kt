/*
 * Converts range-ring overlay data between this model and its protobuf form. from rebuilds the
 * center as a GMCoordinate from the proto latitude and longitude, reads the name only when field 1
 * is present, and reads the geofence only when its data is set. serialize converts the center back
 * with toProtoCoordinate, sets the numeric fields unconditionally and adds the name and geofence
 * only when non-null.
 */
package com.taldera.modules.messaging.messagedata.atak

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.atak.location.GMGeofence
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import com.taldera.modules.messaging.protobufs.AtakMessage.PBARingsData

/** Range rings to overlay on the map
 */
class GMRingsData(
    val name: String?,
    val centerPoint: GMCoordinate,
    val radius: Double,
    val rings: Int,
    val style: Int,
    val fillColor: Int,
    val strokeColor: Int,
    val geoFence: GMGeofence?
) : GMSerializable {

    companion object {
        /** From protobuf */
        fun from(protoRing: PBARingsData) : GMRingsData {
            val descriptor = PBARingsData.getDescriptor()
            val name = if (protoRing.hasField(descriptor.findFieldByNumber(1))) protoRing.shapeName else null
            val latitude = protoRing.centerPoint.latitude
            val longitude = protoRing.centerPoint.longitude
            // Only latitude and longitude are read from the proto center point to build the
            // coordinate.
            val centerCoordinate = GMCoordinate(latitude, longitude)
            val radius = protoRing.radius
            val rings = protoRing.rings
            val style = protoRing.style
            val fillColor = protoRing.fillColor
            val strokeColor = protoRing.strokeColor
            // geoFence is null unless geofence data is present, matching the null check in
            // serialize.
            val geoFence = if (protoRing.hasGeofenceData()) GMGeofence.from(protoRing.geofenceData) else null
            return GMRingsData(
                name = name,
                centerPoint = centerCoordinate,
                radius = radius,
                rings = rings,
                style = style,
                fillColor = fillColor,
                strokeColor = strokeColor,
                geoFence = geoFence
            )
        }
    }

    /** To protobuf */
    override fun serialize() : ByteString {
        val builder = PBARingsData.newBuilder()
            .setCenterPoint(centerPoint.toProtoCoordinate())
            .setRadius(radius)
            .setRings(rings)
            .setStyle(style)
            .setFillColor(fillColor)
            .setStrokeColor(strokeColor)
        // A null name or geofence leaves its field unset, so from reads it back as null.
        if (name != null) builder.shapeName = name
        if (geoFence != null) builder.geofenceData = geoFence.toProtocolBuffer()
        return builder.build().toByteString()
    }
}
