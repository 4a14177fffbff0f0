/*
 * Models CoT payloads as a sealed hierarchy in which each subclass converts to and from its
 * generated protobuf message. Outbound, toProtocolBuffer copies the Kotlin fields into a builder
 * and delegates nested objects to their own toProtocolBuffer. Inbound, each companion from reads
 * the message and delegates nested messages to the matching type's from. GMMapPoint and GMNineLine
 * copy every field unconditionally, while GMCasevac keeps each field nullable and carries absence
 * across in both directions.
 */
package com.taldera.modules.messaging.messagedata.atak.cot

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.messagedata.atak.GMUidData
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMEquipment
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPatientsByPrecedence
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPatientsByType
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPatientsNationality
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPickupSite
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMTerrain
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine1
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine2
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine3
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine5
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine6
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine7
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine8
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine9
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMNineLineWeapon
import com.taldera.modules.messaging.protobufs.AtakCot.PBACasevacData
import com.taldera.modules.messaging.protobufs.AtakCot.PBAMapPointData
import com.taldera.modules.messaging.protobufs.AtakCot.PBANineLineData

/**
 * Being sealed, its direct subclasses must live in the same package and module, so a when over a
 * CotData value can be exhaustive without an else branch.
 */
sealed class CotData {

    class GMMapPoint(
        val cotType: String,
        val teamIndex: Int
    ) : CotData(), GMBufferTransformable<PBAMapPointData> {


        override fun toProtocolBuffer(): PBAMapPointData {
            return PBAMapPointData.newBuilder()
                .setCotType(cotType).setTeamIndex(teamIndex).build()
        }

        companion object {
            /**
             * Both fields are copied as read, so an unset field arrives as the protobuf getter's
             * default value rather than as a missing value.
             */
            fun from(protocolBuffer: PBAMapPointData): GMMapPoint {
                return GMMapPoint(
                    protocolBuffer.cotType, protocolBuffer.teamIndex
                )

            }
        }
    }

    class GMCasevac(
        val uId: GMUidData?,
        val title: String?,
        val frequency: String?,
        val patientsByPrecedence: GMPatientsByPrecedence?,
        val requiredEquipment: GMEquipment?,
        val patientsByType: GMPatientsByType?,
        val security: String?,
        val pickupSite: GMPickupSite?,
        val patientsByNationality: GMPatientsNationality?,
        val terrain: GMTerrain?,
        val remarks: String?
    ) : CotData(), GMBufferTransformable<PBACasevacData> {

        override fun toProtocolBuffer(): PBACasevacData {
            val builder = PBACasevacData.newBuilder()
            // Each nullable field is written only when non-null, because protobuf builders throw
            // NullPointerException on null setters; a skipped field stays unset, so the matching
            // presence check in from yields null again.
            uId?.toProtocolBuffer()?.let { builder.uid = it }
            title?.let { builder.title = it }
            frequency?.let { builder.frequency = it }
            patientsByPrecedence?.toProtocolBuffer()?.let { builder.patientsPrecedence = it }
            requiredEquipment?.toProtocolBuffer()?.let { builder.requiredEquipment = it }
            patientsByType?.toProtocolBuffer()?.let { builder.patientsType = it }
            security?.let { builder.security = it }
            pickupSite?.toProtocolBuffer()?.let { builder.pickupSite = it }
            patientsByNationality?.toProtocolBuffer()?.let { builder.patientsNationality = it }
            terrain?.toProtocolBuffer()?.let { builder.terrain = it }
            remarks?.let { builder.remarks = it }

            // The built message contains only the fields that were non-null above.
            return builder.build()
        }

        companion object {
            fun from(protocolBuffer: PBACasevacData): GMCasevac {
                // Scalar string fields are checked for presence through the descriptor by field number
                val desc = PBACasevacData.getDescriptor()
                // The arguments are positional, so their order must follow the constructor
                // exactly; for example, the value at field number 7 lands in security only because
                // it is the seventh argument.
                return GMCasevac(
                    if (protocolBuffer.hasUid()) GMUidData.from(protocolBuffer.uid) else null,
                    if (protocolBuffer.hasField(desc.findFieldByNumber(2))) protocolBuffer.title else null,
                    if (protocolBuffer.hasField(desc.findFieldByNumber(3))) protocolBuffer.frequency else null,
                    if (protocolBuffer.hasPatientsPrecedence()) GMPatientsByPrecedence.from(
                        protocolBuffer.patientsPrecedence
                    ) else null,
                    if (protocolBuffer.hasRequiredEquipment()) GMEquipment.from(
                        protocolBuffer.requiredEquipment
                    ) else null,
                    if (protocolBuffer.hasPatientsType()) GMPatientsByType.from(protocolBuffer.patientsType) else null,
                    if (protocolBuffer.hasField(desc.findFieldByNumber(7))) protocolBuffer.security else null,
                    if (protocolBuffer.hasPickupSite()) GMPickupSite.from(protocolBuffer.pickupSite) else null,
                    if (protocolBuffer.hasPatientsNationality()) GMPatientsNationality.from(protocolBuffer.patientsNationality) else null,
                    if (protocolBuffer.hasTerrain()) GMTerrain.from(protocolBuffer.terrain) else null,
                    if (protocolBuffer.hasField(desc.findFieldByNumber(11))) protocolBuffer.remarks else null

                )
            }
        }
    }


    /**
     * Unlike GMCasevac, every field here is non-null and always serialized, so no presence is
     * tracked in either direction.
     */
    class GMNineLine(
        val cotType: String,
        val label: String,
        val ce: Double,
        val weapons: List<GMNineLineWeapon>,
        val line1: GMLine1,
        val line2: GMLine2,
        val line3: GMLine3,
        val line5: GMLine5,
        val line6: GMLine6,
        val line7: GMLine7,
        val line8: GMLine8,
        val line9: GMLine9
    ) : CotData(), GMBufferTransformable<PBANineLineData> {

        override fun toProtocolBuffer(): PBANineLineData {
            // addAllWeapons keeps the list order, and an empty weapons list adds no repeated
            // entries.
            val builder = PBANineLineData.newBuilder()
                .setCotType(cotType)
                .setLabel(label)
                .setCe(ce)
                .addAllWeapons(weapons.map { it.toProtocolBuffer() })
                .setLine1(line1.toProtocolBuffer())
                .setLine2(line2.toProtocolBuffer())
                .setLine3(line3.toProtocolBuffer())
                .setLine5(line5.toProtocolBuffer())
                .setLine6(line6.toProtocolBuffer())
                .setLine7(line7.toProtocolBuffer())
                .setLine8(line8.toProtocolBuffer())
                .setLine9(line9.toProtocolBuffer())

            // Every line object is set, so a reader of this message always finds each line
            // present.
            return builder.build()
        }

        companion object {
            /**
             * Unset nested line messages come back from their getters as default instances, so
             * each GMLine from receives a default message rather than null.
             */
            fun from(protocolBuffer: PBANineLineData): GMNineLine {
                return GMNineLine(
                    protocolBuffer.cotType,
                    protocolBuffer.label,
                    protocolBuffer.ce,
                    protocolBuffer.weaponsList.map { weapon ->
                        GMNineLineWeapon(
                            weapon.id,
                            weapon.parentName,
                            weapon.name,
                            weapon.description,
                            weapon.prone,
                            weapon.standing,
                            weapon.count,
                            weapon.timing
                        )
                    },
                    GMLine1.from(protocolBuffer.line1),
                    GMLine2.from(protocolBuffer.line2),
                    GMLine3.from(protocolBuffer.line3),
                    GMLine5.from(protocolBuffer.line5),
                    GMLine6.from(protocolBuffer.line6),
                    GMLine7.from(protocolBuffer.line7),
                    GMLine8.from(protocolBuffer.line8),
                    GMLine9.from(protocolBuffer.line9)
                )
            }
        }
    }
}
