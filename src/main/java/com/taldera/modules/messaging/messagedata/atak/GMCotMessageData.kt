/*
 * Converts an ATAK cot message between this model and its protobuf form, where the position fields
 * sit beside one payload of three kinds: map point, casevac or nine-line. from picks the payload
 * by checking presence in that order. serialize sets the builder field that matches the runtime
 * type of cotData.
 */
package com.taldera.modules.messaging.messagedata.atak

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.atak.cot.CotData
import com.taldera.modules.messaging.protobufs.AtakMessage.PBACotMessageData

/**
 *  Represents an ATAK "cot" message.
 */
class GMCotMessageData(
    val how: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val cotData: CotData
) : GMSerializable {

    companion object {
        /** From protobuf */
        fun from(protocolBuffer: PBACotMessageData): GMCotMessageData {
            val how = protocolBuffer.how
            val latitude = protocolBuffer.latitude
            val longitude = protocolBuffer.longitude
            val altitude = protocolBuffer.altitude
            // Map point wins over casevac if both are set; when neither is set the nine-line
            // branch runs even if no nine-line data was sent, building from the protobuf default
            // instance.
            val cotData = when {
                protocolBuffer.hasMapPoint() -> CotData.GMMapPoint.from(protocolBuffer.mapPoint)
                protocolBuffer.hasCasevacData() -> CotData.GMCasevac.from(protocolBuffer.casevacData)
                else -> CotData.GMNineLine.from(protocolBuffer.nineLineData)
            }

            return GMCotMessageData(
                how = how,
                latitude = latitude,
                longitude = longitude,
                altitude = altitude,
                cotData = cotData
            )
        }
    }

    /** To protobuf */
    override fun serialize(): ByteString {
        val builder = PBACotMessageData
            .newBuilder()
            .setHow(how)
            .setLatitude(latitude)
            .setLongitude(longitude)
            .setAltitude(altitude)
        // Only the matching payload field is written, so from on the result takes the same branch.
        when (cotData) {
            is CotData.GMMapPoint -> builder.mapPoint = cotData.toProtocolBuffer()
            is CotData.GMCasevac -> builder.casevacData = cotData.toProtocolBuffer()
            is CotData.GMNineLine -> builder.nineLineData = cotData.toProtocolBuffer()
        }
        return builder
            .build()
            .toByteString()
    }
}
