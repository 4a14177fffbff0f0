/*
 * Holds patient counts by nationality and status in six categories and converts them to and from
 * the PBAPatientsNationality protobuf with a direct field-by-field copy in each direction.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

/**
 * Number of patients by nationality and status
 */
class GMPatientsNationality(
    val coalitionMilitary: Int,
    val coalitionCivilian: Int,
    val nonCoalitionMilitary: Int,
    val nonCoalitionCivilian: Int,
    val opposingForces: Int,
    val child: Int
) : GMBufferTransformable<AtakCasevac.PBAPatientsNationality> {

    /**
     * Each count is sent as given, with no check that the counts are non-negative or add up to any
     * total.
     */
    override fun toProtocolBuffer(): AtakCasevac.PBAPatientsNationality {

        return AtakCasevac.PBAPatientsNationality.newBuilder()
            .setCoalitionMilitary(coalitionMilitary)
            .setCoalitionCivilian(coalitionCivilian)
            .setNonCoalitionMilitary(nonCoalitionMilitary)
            .setNonCoalitionCivilian(nonCoalitionCivilian)
            .setOpposingForces(opposingForces)
            .setChild(child)
            .build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBAPatientsNationality): GMPatientsNationality {

            // All six arguments are Int and positional, so the order here must match the
            // constructor exactly or counts land in the wrong category; absent fields read back as
            // 0.
            return GMPatientsNationality(
                protocolBuffer.coalitionMilitary,
                protocolBuffer.coalitionCivilian,
                protocolBuffer.nonCoalitionMilitary,
                protocolBuffer.nonCoalitionCivilian,
                protocolBuffer.opposingForces,
                protocolBuffer.child)
        }
    }
}
