/*
 * Converts message headers between Kotlin objects and protobuf messages, with one variant for Pro
 * messages and one for ATAK messages. Each variant's toProtocolBuffer copies only the fields that
 * hold a meaningful value. Its companion from reads a protobuf back and fills defaults where a
 * field is absent. Both share EncryptionParameters, whose key UUID and IV are written only when
 * the IV is non-empty.
 */
package com.taldera.modules.messaging.messagedata

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.enums.atak.GMAtakMessageType
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.messagedata.atak.GMUidData
import com.taldera.modules.messaging.protobufs.AtakHeader.ATAKHeaderData
import com.taldera.modules.messaging.protobufs.Header
import com.taldera.modules.messaging.protobufs.Header.PBBaseHeader

/**
 * Class that represents the headers that will be given to a message
 * They are different for ATAK and Pro.
 */
abstract class GMHeaderData {
    /**
     * Class for ProMessage headers.
     *
     * @property senderGid          The sender's GID
     *
     * @property callSign           A call sign string for the headers
     *
     * @property messageType        The specific MessageType we're sending
     *
     */
    class GMProHeader constructor(val senderGid: Long? = 0L,
                                  val callSign: String?,
                                  val messageType: GMMessageType = GMMessageType.UNRECOGNIZED,
                                  var encryptionParameters: EncryptionParameters = EncryptionParameters())
        : GMBufferTransformable<Header.PBBaseHeader>, GMHeaderData() {

        /**
         * Builds a fresh protobuf on each call and returns its encoded size, so changing
         * encryptionParameters afterwards changes the result.
         */
        override fun serializedSize() = toProtocolBuffer().serializedSize

        override fun toProtocolBuffer(): Header.PBBaseHeader {
            val protoHeader = Header.PBBaseHeader.newBuilder()

            // A null or zero GID leaves the field unset, so from reads back 0L in both cases.
            senderGid?.let { if (it != 0L) protoHeader.senderGid = it }

            // Null and empty call signs are both omitted, and from then yields "" rather than
            // null.
            if (!callSign.isNullOrEmpty()) {
                protoHeader.callsign = callSign
            }

            // UNRECOGNIZED leaves the message type unset on the wire.
            messageType.let { if (it != GMMessageType.UNRECOGNIZED) protoHeader.messageType = it.pbType }

            // Key UUID and IV are written together only when the IV has bytes, so a key UUID
            // paired with an empty IV is dropped.
            if (encryptionParameters.isValid()) {
                protoHeader.keyUuid = encryptionParameters.keyUuid
                protoHeader.iv = ByteString.copyFrom(encryptionParameters.iv)
            }

            return protoHeader.build()
        }

        companion object {
            /**
             * Convert a Protobuf object to a GMProheader
             */
            fun from(protoHeader: Header.PBBaseHeader): GMProHeader {
                // Each field is read only when the descriptor reports it present for that field
                // number; otherwise the default on the right is used. An empty protobuf therefore
                // yields GID 0, call sign "", an empty key UUID and an empty IV.
                val senderGid = if (protoHeader.hasField(PBBaseHeader.getDescriptor().findFieldByNumber(1))) protoHeader.senderGid else 0L
                val callSign = if (protoHeader.hasField(PBBaseHeader.getDescriptor().findFieldByNumber(2))) protoHeader.callsign else ""
                // The message type is mapped without a presence check, and any handling of unknown
                // values is left to GMMessageType.from.
                val messageType = GMMessageType.from(protoHeader.messageType)
                val keyUuid = if (protoHeader.hasField(PBBaseHeader.getDescriptor().findFieldByNumber(4))) protoHeader.keyUuid else ""
                val iv = if (protoHeader.hasField(PBBaseHeader.getDescriptor().findFieldByNumber(5))) protoHeader.iv.toByteArray() else byteArrayOf()
                val encryptionParameters = EncryptionParameters(keyUuid, iv)
                return GMProHeader(senderGid, callSign, messageType, encryptionParameters)
            }
        }
    }

    class GMAtakHeader constructor(val timestamp: Long,
                                   val senderGid: Long,
                                   val uId: String?,
                                   val recipientUid: GMUidData?,
                                   val callSign: String?,
                                   val dataType: Int,
                                   val messageType: GMAtakMessageType,
                                   var encryptionParameters: EncryptionParameters = EncryptionParameters())
        : GMBufferTransformable<ATAKHeaderData>, GMHeaderData() {

        override fun serializedSize() = toProtocolBuffer().serializedSize

        override fun toProtocolBuffer(): ATAKHeaderData {
            // Data type and message type are always set, unlike the optional fields below.
            val protoHeader = ATAKHeaderData.newBuilder()
                    .setDataType(dataType)
                    .setMessageType(messageType.pbType)
            // Timestamps and GIDs of zero or below are left unset, and from reads them back
            // unguarded, so a timestamp of -5 returns as 0.
            timestamp.let { if (it > 0L) protoHeader.timestamp = it }

            // A null uId leaves uid unset, but an empty string is still written.
            uId?.let { protoHeader.uid = uId }

            senderGid.let { if (it > 0L) protoHeader.senderGid = it }

            // The nested recipient UID is converted through its own toProtocolBuffer.
            recipientUid?.let { protoHeader.recipientUid = recipientUid.toProtocolBuffer() }

            if (!callSign.isNullOrEmpty()) {
                protoHeader.callSign = callSign
            }

            if (encryptionParameters.isValid()) {
                protoHeader.keyUuid = encryptionParameters.keyUuid
                protoHeader.iv = ByteString.copyFrom(encryptionParameters.iv)
            }

            return protoHeader.build()
        }

        companion object {
            /**
             * Convert a Protobuf object to a GMATAKHeader
             */
            fun from(protoHeader: ATAKHeaderData): GMAtakHeader {
                val timestamp = protoHeader.timestamp
                val senderGid = protoHeader.senderGid
                // A missing uid becomes null, while a missing call sign becomes "", so the two
                // round-trip differently.
                val uId = if (protoHeader.hasField(ATAKHeaderData.getDescriptor().findFieldByNumber(2))) protoHeader.uid else null
                val recipientUid = if (protoHeader.hasRecipientUid()) GMUidData.from(protoHeader.recipientUid) else null
                val callSign = if (protoHeader.hasField(ATAKHeaderData.getDescriptor().findFieldByNumber(4))) protoHeader.callSign else ""
                val dataType = protoHeader.dataType
                val messageType = GMAtakMessageType.from(protoHeader.messageType)
                val keyUuid = if (protoHeader.hasField(ATAKHeaderData.getDescriptor().findFieldByNumber(7))) protoHeader.keyUuid else ""
                val iv = if (protoHeader.hasField(ATAKHeaderData.getDescriptor().findFieldByNumber(8))) protoHeader.iv.toByteArray() else byteArrayOf()
                val encryptionParameters = EncryptionParameters(keyUuid, iv)
                return GMAtakHeader(timestamp, senderGid, uId, recipientUid, callSign, dataType, messageType, encryptionParameters)
            }
        }
    }

    /**
     * Shared by both header types. The default is an empty key UUID and an empty IV, which isValid
     * treats as not set.
     */
    class EncryptionParameters constructor(val keyUuid: String = "",
                                           val iv: ByteArray = byteArrayOf()) {
        /**
         * Only the IV length is checked; keyUuid plays no part.
         */
        fun isValid() = iv.isNotEmpty()
    }

    /**
     * Each subclass supplies this by measuring the protobuf it builds.
     */
    abstract fun serializedSize(): Int
}
