/*
 * Holds a patient report of five optional text fields and converts it to and from the
 * PBAMistReport protobuf. Sending skips null properties, and receiving uses protobuf field
 * presence to restore nulls, so unset fields come back as null rather than as empty strings.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.google.protobuf.Descriptors
import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

/**
 * Reporting format or standardized way to report patient information
 */
class GMMistReport(
    val zapNumber: String?,
    val mechanism: String?,
    val injury: String?,
    val signs: String?,
    val treatmet: String?
) : GMBufferTransformable<AtakCasevac.PBAMistReport> {

    override fun toProtocolBuffer(): AtakCasevac.PBAMistReport {

        val builder = AtakCasevac.PBAMistReport.newBuilder()

        // Each null check keeps null away from a builder setter, which rejects it; the field is
        // simply left unset.
        zapNumber?.let {
            builder.setZapNumber(it)
        }
        mechanism?.let {
            builder.setMechanism(it)
        }
        injury?.let {
            builder.setInjury(it)
        }
        signs?.let {
            builder.setSigns(it)
        }
        treatmet?.let {
            builder.setTreatment(it)
        }

        return builder.build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBAMistReport): GMMistReport {

            // The message descriptor lets hasField test presence by field number, which the
            // generated getters cannot show because they return defaults.
            val fieldDescriptors: Descriptors.Descriptor = AtakCasevac.PBAMistReport.getDescriptor()

            // Field numbers 1 to 5 gate the arguments in constructor order; when the field is
            // absent, takeIf yields null and the safe call passes null for that property.
            return GMMistReport(protocolBuffer.takeIf { it.hasField(fieldDescriptors.findFieldByNumber(1)) }?.zapNumber,
                protocolBuffer.takeIf { it.hasField(fieldDescriptors.findFieldByNumber(2)) }?.mechanism,
                protocolBuffer.takeIf { it.hasField(fieldDescriptors.findFieldByNumber(3)) }?.injury,
                protocolBuffer.takeIf { it.hasField(fieldDescriptors.findFieldByNumber(4)) }?.signs,
                protocolBuffer.takeIf { it.hasField(fieldDescriptors.findFieldByNumber(5)) }?.treatment
            )
        }
    }
}
