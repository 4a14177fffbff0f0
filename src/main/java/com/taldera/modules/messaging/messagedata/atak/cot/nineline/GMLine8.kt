package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.messagedata.atak.GMUidData
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 8 of the nine line CoT.
 */
class GMLine8(

        val closestLocked: Boolean,
        val closestUid: GMUidData?

) : GMBufferTransformable<AtakNineline.PBALine8Data> {
    override fun toProtocolBuffer(): AtakNineline.PBALine8Data {
        val builder = AtakNineline.PBALine8Data.newBuilder()
                .setClosestLocked(closestLocked)        // required
        closestUid?.let {
            builder.setClosestUid(it.toProtocolBuffer())    // optional
        }

        return builder.build()
    }

    /**
     * hasClosestUid tells an unset message field apart from a default one.
     */
    companion object {

        /**
         * Parse GMLine8 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine8Data) =
                GMLine8(protocolBuffer.closestLocked,
                        if (protocolBuffer.hasClosestUid())
                            GMUidData.from(protocolBuffer.closestUid)
                        else null)
    }
}
