/*
 * Describes terrain at a pickup site as four boolean flags, with text for the slope direction and
 * for other details, and copies them to and from the PBATerrain protobuf field by field.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

class GMTerrain(
    val slope: Boolean,
    val slopeDirection: String,
    val rough: Boolean,
    val loose: Boolean,
    val other: Boolean,
    val otherDetails: String
) : GMBufferTransformable<AtakCasevac.PBATerrain> {

    /**
     * Text fields are sent even when their flag is false; nothing ties slopeDirection to slope or
     * otherDetails to other.
     */
    override fun toProtocolBuffer(): AtakCasevac.PBATerrain {

        return AtakCasevac.PBATerrain.newBuilder()
            .setSlope(slope)
            .setSlopeDirection(slopeDirection)
            .setRough(rough)
            .setLoose(loose)
            .setOther(other)
            .setOtherDetails(otherDetails)
            .build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBATerrain): GMTerrain {
            return GMTerrain(
                protocolBuffer.slope,
                protocolBuffer.slopeDirection,
                protocolBuffer.rough,
                protocolBuffer.loose,
                protocolBuffer.other,
                protocolBuffer.otherDetails)
        }
    }
}
