package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 3 of the nine line CoT.
 */
class GMLine3(

        val line: Double

) : GMBufferTransformable<AtakNineline.PBALine3Data> {

    override fun toProtocolBuffer(): AtakNineline.PBALine3Data =
            AtakNineline.PBALine3Data.newBuilder()
                    .setLine(line)
                    .build()

    companion object {

        /**
         * Parse GMLine3 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine3Data) =
                GMLine3(protocolBuffer.line)
    }
}
