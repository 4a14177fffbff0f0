/*
 * Wraps the line-2 data of a nine-line message, a Double line value and an Int offset. It converts
 * that data to and from PBALine2Data, copying both fields directly in each direction.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 2 of the nine line CoT.
 */
class GMLine2(

        val line: Double,
        val offset: Int

) : GMBufferTransformable<AtakNineline.PBALine2Data> {
    /**
     * Both fields are always set, so zero values are sent like any other value.
     */
    override fun toProtocolBuffer():
            AtakNineline.PBALine2Data =
            AtakNineline.PBALine2Data.newBuilder()
                    .setLine(line)
                    .setOffset(offset)
                    .build()

    /**
     * Arguments are positional: line first, then offset.
     */
    companion object {

        /**
         * Parse GMLine2 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine2Data) =
                GMLine2(protocolBuffer.line, protocolBuffer.offset)
    }
}
