/*
 * Describes how a pickup site is marked, as an integer code plus free text, and copies both to and
 * from the PBAPickupSite protobuf.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

/**
 * Pickup site marking
 */
class GMPickupSite(
    val pickupMark: Int,
    val pickupMarkOther: String
) : GMBufferTransformable<AtakCasevac.PBAPickupSite> {

    /**
     * pickupMarkOther has a non-null type, so the builder setter always receives a string, and an
     * empty string is sent as it is.
     */
    override fun toProtocolBuffer(): AtakCasevac.PBAPickupSite {

        return AtakCasevac.PBAPickupSite.newBuilder()
            .setPickupMark(pickupMark)
            .setPickupMarkOther(pickupMarkOther)
            .build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBAPickupSite): GMPickupSite {

            return GMPickupSite(
                protocolBuffer.pickupMark,
                protocolBuffer.pickupMarkOther)
        }
    }
}
