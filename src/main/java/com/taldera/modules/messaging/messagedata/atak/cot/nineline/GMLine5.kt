package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 5 of the nine line CoT.
 */
class GMLine5(

        val line: Int,
        val description: String?

) : GMBufferTransformable<AtakNineline.PBALine5Data> {
    override fun toProtocolBuffer(): AtakNineline.PBALine5Data {
        val builder = AtakNineline.PBALine5Data.newBuilder()
                .setLine(line)            // required

        // The guard keeps null away from the protobuf setter, which rejects null, and leaves the
        // field unset instead.
        description?.let {
            builder.setDescription(it)  // optional
        }

        return builder.build()
    }

    /**
     * Presence of the description is tested through the descriptor's field number 2.
     */
    companion object {

        /**
         * Parse GMLine5 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine5Data) =
                GMLine5(
                        protocolBuffer.line,
                        if (protocolBuffer.hasField(AtakNineline.PBALine5Data.getDescriptor()
                                        .findFieldByNumber(2)))
                            protocolBuffer.description else "")
    }
}
