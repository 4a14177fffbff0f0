/*
 * Holds patient counts for five evacuation precedence categories and copies them to and from the
 * PBAPatientsByPrecedence protobuf field by field.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

/**
 * Number of patients by precedence
 */
class GMPatientsByPrecedence(
    val urgent: Int,
    val surgical: Int,
    val priority: Int,
    val routine: Int,
    val convenience: Int
) : GMBufferTransformable<AtakCasevac.PBAPatientsByPrecedence> {

    /**
     * Counts are passed through as given, with no range check, and a category with no patients is
     * sent as 0.
     */
    override fun toProtocolBuffer(): AtakCasevac.PBAPatientsByPrecedence {

        return AtakCasevac.PBAPatientsByPrecedence.newBuilder()
            .setUrgent(urgent)
            .setSurgical(surgical)
            .setPriority(priority)
            .setRoutine(routine)
            .setConvenience(convenience)
            .build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBAPatientsByPrecedence): GMPatientsByPrecedence {
            // Unset protobuf counts read back as 0, so an absent category and a zero count cannot
            // be told apart.
            return GMPatientsByPrecedence(
                protocolBuffer.urgent,
                protocolBuffer.surgical,
                protocolBuffer.priority,
                protocolBuffer.routine,
                protocolBuffer.convenience
            )
        }
    }
}
