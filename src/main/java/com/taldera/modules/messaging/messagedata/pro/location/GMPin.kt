package com.taldera.modules.messaging.messagedata.pro.location

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.enums.common.GMPinType
import com.taldera.modules.messaging.protobufs.Location
import com.taldera.modules.messaging.toCoordinates
import com.taldera.modules.messaging.toData

/**
 * This class wraps up the pin protobuf.
 */
class GMPin(val coordinate: GMCoordinate, val pinType: GMPinType) : GMBufferTransformable<Location.PBPinData> {

    /**
     * The single coordinate goes in as a one-element list, which from reads back with first().
     */
    override fun toProtocolBuffer(): Location.PBPinData {
        return Location.PBPinData
            .newBuilder()
            .setCoordinate(listOf(coordinate).toData())
            .setPinType(pinType.pbType)
            .build()
    }

    companion object {

        /**
         * Populates this [GMPin] from the given [protoPin].
         *
         * @param protoPin The protobuf version of the object
         * @return The [GMPin] created from the protocol buffer
         * @exclude
         */
        fun from(protoPin: Location.PBPinData) : GMPin {
            // first() throws NoSuchElementException when the decoded data holds no coordinate. Any
            // further coordinates are ignored.
            val coordinate = protoPin.coordinate.toCoordinates().first()
            val lat = coordinate.latitude
            val lon = coordinate.longitude
            val gmCoordinate = GMCoordinate(lat, lon)
            val pinType = GMPinType.from(protoPin.pinType)

            return GMPin(gmCoordinate, pinType)
        }
    }
}
