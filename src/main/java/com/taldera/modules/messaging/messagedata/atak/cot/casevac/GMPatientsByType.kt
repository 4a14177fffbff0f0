/*
 * Holds litter and ambulatory patient counts and copies both to and from the PBAPatientsByType
 * protobuf unchanged.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

/**
 * Number of patients by type
 */
class GMPatientsByType(
    val litter: Int,
    val ambulatory: Int
) : GMBufferTransformable<AtakCasevac.PBAPatientsByType> {

    override fun toProtocolBuffer(): AtakCasevac.PBAPatientsByType {

        return AtakCasevac.PBAPatientsByType.newBuilder()
            .setLitter(litter)
            .setAmbulatory(ambulatory)
            .build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBAPatientsByType): GMPatientsByType {

            // Values map by position, litter first; because both are Int, swapping them would
            // silently exchange the two counts.
            return GMPatientsByType(
                protocolBuffer.litter,
                protocolBuffer.ambulatory)
        }
    }
}
