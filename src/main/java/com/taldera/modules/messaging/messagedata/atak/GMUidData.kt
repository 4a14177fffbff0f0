package com.taldera.modules.messaging.messagedata.atak

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakDataType

/**
 * Class that represents an ATAK [AtakDataType.PBAUid] object. Uses
 * [AtakDataType.PBAUid] under the hood.
 */
class GMUidData(
        /**
         * The uid info
         */
        val uidInfo: Int,
        /**
         * The partial UID representation
         */
        val partialUid: Long,
        /**
         * The uid string
         */
        val uid: String?) : GMBufferTransformable<AtakDataType.PBAUid>
{
    /**
     * Constructs a protocol buffer representation of this object
     * @return The protocol buffer representation of this object
     */
    override fun toProtocolBuffer(): AtakDataType.PBAUid
    {
        // uidInfo and partialUid are always written and are read back without a presence check.
        val protoUid = AtakDataType.PBAUid.newBuilder()
                .setUidInfo(uidInfo)
                .setPartialUid(partialUid)

        // uid is set only when non-null, because protobuf setters throw on null. Leaving the field
        // unset lets from() return null again.
        uid?.let {
            protoUid.uid = it
        }

        return protoUid.build()
    }

    companion object
    {
        /**
         * Deserializes a protocol buffer representation of this object into it's java class counterpart
         * @return The deserialized ATAK Uid Data object
         */
        fun from(protoUid: AtakDataType.PBAUid): GMUidData
        {
            // Field 3 is the optional uid string
            return GMUidData(
                    protoUid.uidInfo,
                    protoUid.partialUid,
                    if (protoUid.hasField(AtakDataType.PBAUid.getDescriptor().findFieldByNumber(3)))
                    {
                        // hasField separates an absent uid from the getter's default value, so a
                        // null uid survives the round trip.
                        protoUid.uid
                    } else
                    {
                        null
                    })
        }
    }
}
