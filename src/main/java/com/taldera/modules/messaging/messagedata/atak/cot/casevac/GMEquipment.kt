/*
 * Wraps required-equipment data for a casualty-evacuation message and copies it to and from the
 * PBARequiredEquipment protobuf, treating the order detail as optional.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

class GMEquipment(
    val required: Int,
    val order: Boolean,
    val orderDetail: String?
) : GMBufferTransformable<AtakCasevac.PBARequiredEquipment> {

    override fun toProtocolBuffer(): AtakCasevac.PBARequiredEquipment {

        val builder = AtakCasevac.PBARequiredEquipment.newBuilder()
            .setEquipmentRequired(required)
            .setEquipmentOrder(order)

        // The builder's setter rejects null, so the detail is set only when present and otherwise
        // left at the protobuf default.
        orderDetail?.let {
            builder.setOrderDetail(it)
        }

        return builder.build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBARequiredEquipment): GMEquipment {
            // The generated getter yields an empty string for an unset detail, so a null
            // orderDetail comes back as empty, not null.
            return GMEquipment(
                protocolBuffer.equipmentRequired,
                protocolBuffer.equipmentOrder,
                protocolBuffer.orderDetail)
        }
    }
}
