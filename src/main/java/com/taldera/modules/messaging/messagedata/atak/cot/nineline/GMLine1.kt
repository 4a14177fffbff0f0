package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 1 of the nine line CoT.
 */
class GMLine1(

        val line: Int

) : GMBufferTransformable<AtakNineline.PBALine1Data> {
    override fun toProtocolBuffer():
            AtakNineline.PBALine1Data =
            AtakNineline.PBALine1Data.newBuilder()
                    .setLine(line)
                    .build()

    companion object {

        /**
         * Parse GMLine1 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine1Data) =
                GMLine1(protocolBuffer.line)
    }
}
