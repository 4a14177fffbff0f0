package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 6 of the nine line CoT.
 */
class GMLine6(

        val index: Int

) : GMBufferTransformable<AtakNineline.PBALine6Data> {
    /**
     * Always sets index; from reads an absent index as 0, so a missing index and index 0 look the
     * same.
     */
    override fun toProtocolBuffer():
            AtakNineline.PBALine6Data =
            AtakNineline.PBALine6Data.newBuilder()
                    .setIndex(index)
                    .build()

    companion object {

        /**
         * Parse GMLine6 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine6Data) =
                GMLine6(protocolBuffer.index)
    }
}
