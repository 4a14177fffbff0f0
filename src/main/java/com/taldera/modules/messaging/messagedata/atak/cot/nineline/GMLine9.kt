package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 9 of the nine line CoT.
 */
class GMLine9(

        val line: Int,
        val pull: Int,
        val shouldBlock: Boolean,
        val blockLow: Int,
        val blockHigh: Int,
        val bearingDistance: Double,
        val bearingDirection: Double,
        val custom: String?

) : GMBufferTransformable<AtakNineline.PBALine9Data> {
    override fun toProtocolBuffer(): AtakNineline.PBALine9Data {
        // Setters chain on the returned builder, so all seven required values land on the same
        // builder that custom is added to below.
        val builder = AtakNineline.PBALine9Data.newBuilder()
                .setLine(line)                                          // required
                .setPull(pull)                                          // required
                .setShouldBlock(shouldBlock)                            // required
                .setBlockLow(blockLow)                                  // required
                .setBlockHigh(blockHigh)                                // required
                .setBearingDistance(bearingDistance)                    // required
                .setBearingDirection(bearingDirection)                  // required

        custom?.let {
            builder.setCustom(it)                                       // optional
        }

        return builder.build()
    }

    /**
     * Arguments are positional, so this order must match the primary constructor, and custom's
     * presence is tested by descriptor field number 8.
     */
    companion object {

        /**
         * Parse GMLine9 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine9Data) =
                GMLine9(protocolBuffer.line,
                        protocolBuffer.pull,
                        protocolBuffer.shouldBlock,
                        protocolBuffer.blockLow,
                        protocolBuffer.blockHigh,
                        protocolBuffer.bearingDistance,
                        protocolBuffer.bearingDirection,
                        if (protocolBuffer.hasField(AtakNineline.PBALine9Data.getDescriptor()
                                        .findFieldByNumber(8)))
                            protocolBuffer.custom else "")
    }
}
