package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.messagedata.atak.GMUidData
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents line 7 of the nine line CoT.
 */
class GMLine7(

        val line: Int,
        val safetyZoneEnabled: Boolean,
        val name: String?,
        val code: Int,
        val other: String?,
        val uid: GMUidData?

) : GMBufferTransformable<AtakNineline.PBALine7Data> {
    override fun toProtocolBuffer(): AtakNineline.PBALine7Data {
        val builder = AtakNineline.PBALine7Data.newBuilder()
                .setLine(line)                                  // required
                .setSafetyZoneEnabled(safetyZoneEnabled)        // required
                .setCode(code)                                  // required

        name?.let {
            builder.setName(it)                                 // optional
        }
        other?.let {
            builder.setOther(it)                                // optional
        }
        // The uid is nested as its own message, built through GMUidData.toProtocolBuffer.
        uid?.let {
            builder.setDesignatorUid(it.toProtocolBuffer())     // optional
        }

        return builder.build()
    }

    /**
     * Presence of name and other is tested through the descriptor by field numbers 3 and 5, while
     * the uid uses its generated hasDesignatorUid accessor.
     */
    companion object {

        /**
         * Parse GMLine7 from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBALine7Data) =
                GMLine7(
                        protocolBuffer.line,
                        protocolBuffer.safetyZoneEnabled,
                        if (protocolBuffer.hasField(AtakNineline.PBALine7Data.getDescriptor()
                                        .findFieldByNumber(3)))
                            protocolBuffer.name else "",
                        protocolBuffer.code,
                        if (protocolBuffer.hasField(AtakNineline.PBALine7Data.getDescriptor()
                                        .findFieldByNumber(5)))
                            protocolBuffer.other else "",
                        if (protocolBuffer.hasDesignatorUid())
                            GMUidData.from(protocolBuffer.designatorUid)
                        else null)
    }
}
