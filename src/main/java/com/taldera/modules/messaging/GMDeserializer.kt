package com.taldera.modules.messaging

import com.taldera.modules.messaging.enums.atak.GMAtakMessageType
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.messagedata.GMHeaderData
import com.taldera.modules.messaging.messagedata.atak.GMAtakLocationData
import com.taldera.modules.messaging.messagedata.atak.GMChatData
import com.taldera.modules.messaging.messagedata.atak.GMCotMessageData
import com.taldera.modules.messaging.messagedata.atak.GMDrawingShapeData
import com.taldera.modules.messaging.messagedata.atak.GMRingsData
import com.taldera.modules.messaging.messagedata.atak.GMRouteData
import com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData
import com.taldera.modules.messaging.messagedata.pro.GMFrequencyData
import com.taldera.modules.messaging.messagedata.pro.GMGroupCreationData
import com.taldera.modules.messaging.messagedata.pro.GMLocationData
import com.taldera.modules.messaging.messagedata.pro.GMMapObjectData
import com.taldera.modules.messaging.messagedata.pro.GMPublicKeyData
import com.taldera.modules.messaging.messagedata.pro.GMRequestData
import com.taldera.modules.messaging.messagedata.pro.GMTextData
import com.taldera.modules.messaging.protobufs.AtakBaseMessage
import com.taldera.modules.messaging.protobufs.AtakMessage
import com.taldera.modules.messaging.protobufs.BaseMessage
import com.taldera.modules.messaging.protobufs.Message
import java.io.IOException

@SuppressWarnings("unused")
class GMDeserializer(private val appType: AppType) {

    /**
     * Selects which wire format every method of this instance expects. It is fixed at
     * construction.
     */
    enum class AppType {
        ATAK, PRO
    }

    /**
     * This method deserializes data into objects that GMMessage understands. It is
     * important to note that message type must be set correctly on the message header.
     * An unrecognized message type results in an IOException.
     *
     * The message data is passed through postProcess (for instance for decryption) before
     * it is parsed. To check whether a message carries encryption parameters, use the
     * hasEncryptionParameters() method
     *
     * @param serializedData Data to deserialize
     * @param postProcess Applied to the raw message data before it is parsed
     *
     * @return Pair consisting of the GMHeaderData and the GMSerializable object. If nothing went
     * wrong, the GMSerializable will be the type that is specified. So if it was text data then
     * GMTextData will be returned
     * @throws IOException thrown if message data is empty or the message type is unrecognized
     */
    @Throws(IOException::class)
    fun deserialize(
        serializedData: ByteArray,
        postProcess: (ByteArray) -> ByteArray?,
    ): Pair<GMHeaderData, GMSerializable> {
        return when (appType) {
            AppType.PRO -> {
                // Protobuf parse failures throw InvalidProtocolBufferException, which is an
                // IOException, so malformed input fits the declared @Throws contract.
                val baseMessage = BaseMessage.PBBaseMessage.parseFrom(serializedData)
                val messageType = GMMessageType.from(baseMessage.header.messageType)
                val rawData = baseMessage.messageData.toByteArray()
                // Only the inner payload goes through postProcess. The header stays readable as
                // sent, so the peek methods can read encryption parameters before any decryption.
                val decryptedData = postProcess.invoke(rawData)

                // A null result (for instance a failed decryption) and an empty payload both end
                // here as an IOException with no message. Without this check, protobuf would parse
                // zero bytes into a default-valued message and return it as valid data.
                if (decryptedData == null || decryptedData.isEmpty()) {
                    throw IOException()
                }

                // This when is an expression with no else branch, so it must cover every
                // GMMessageType. A new message type will not compile until it is given a parser
                // here.
                val proData: GMSerializable = when (messageType) {
                    GMMessageType.MAP_OBJECT -> GMMapObjectData.from(
                        Message.PBMapObjectMessageData.parseFrom(
                            decryptedData
                        )
                    )
                    // These types share one payload layout. Only the header's message type tells
                    // them apart.
                    GMMessageType.EMERGENCY,
                    GMMessageType.PLI,
                    GMMessageType.SHARED_LOCATION,
                    GMMessageType.COMMS_CHECK,
                    GMMessageType.MANUAL_PLI ->
                        GMLocationData.from(Message.PBLocationMessageData.parseFrom(decryptedData))

                    GMMessageType.TEXT,
                    GMMessageType.PING ->
                        GMTextData.from(Message.PBTextMessageData.parseFrom(decryptedData))

                    GMMessageType.GROUP_CREATION -> GMGroupCreationData.from(
                        Message.PBGroupCreationMessageData.parseFrom(
                            decryptedData
                        )
                    )

                    GMMessageType.FREQUENCY ->
                        GMFrequencyData.from(Message.PBFrequencyMessageData.parseFrom(decryptedData))

                    GMMessageType.BROADCAST_QR ->
                        GMBroadcastQrData.from(
                            Message.PBBroadcastQrMessageData.parseFrom(
                                decryptedData
                            )
                        )

                    GMMessageType.PUBLIC_KEY_REQUEST,
                    GMMessageType.PUBLIC_KEY_RESPONSE ->
                        GMPublicKeyData.from(Message.PBPublicKeyMessageData.parseFrom(decryptedData))

                    GMMessageType.REQUEST ->
                        GMRequestData.from(Message.PBRequestMessageData.parseFrom(decryptedData))

                    // This is the only branch that rejects a type. Its exception carries a
                    // message, unlike the empty-payload case above.
                    GMMessageType.UNRECOGNIZED ->
                        throw IOException("Unrecognized message type")
                }

                // The header is built from the outer message, which postProcess never changed.
                Pair(GMHeaderData.GMProHeader.from(baseMessage.header), proData)
            }
            AppType.ATAK -> {
                val baseMessage = AtakBaseMessage.PBABaseMessage.parseFrom(serializedData)
                val messageType = GMAtakMessageType.from(baseMessage.header.messageType)
                val rawData = baseMessage.messageData.toByteArray()
                val decryptedData = postProcess.invoke(rawData)

                if (decryptedData == null || decryptedData.isEmpty()) {
                    throw IOException()
                }

                // There is no rejecting branch here, so every GMAtakMessageType value maps to a
                // parser.
                val atakData: GMSerializable = when (messageType) {
                    GMAtakMessageType.INDIVIDUAL_CHAT,
                    GMAtakMessageType.ALL_CHAT -> GMChatData.from(AtakMessage.PBAChatMessageData.parseFrom(decryptedData))

                    GMAtakMessageType.LOCATION_POINT -> GMAtakLocationData.from(AtakMessage.PBALocationMessageData.parseFrom(decryptedData))

                    GMAtakMessageType.POINT,
                    GMAtakMessageType.CASEVAC,
                    GMAtakMessageType.NINE_LINE ->
                        GMCotMessageData.from(AtakMessage.PBACotMessageData.parseFrom(decryptedData))

                    GMAtakMessageType.DRAWING_SHAPE -> GMDrawingShapeData.from(
                        AtakMessage.PBADrawingShapeMessageData.parseFrom(decryptedData)
                    )

                    GMAtakMessageType.ROUTE -> GMRouteData.from(AtakMessage.PBARouteData.parseFrom(decryptedData))

                    GMAtakMessageType.RINGS -> GMRingsData.from(AtakMessage.PBARingsData.parseFrom(decryptedData))

                    // ATAK QR and frequency payloads are parsed with the Pro Message protobufs,
                    // not the AtakMessage ones.
                    GMAtakMessageType.BROADCAST_QR_DATA -> GMBroadcastQrData.from(
                        Message.PBBroadcastQrMessageData.parseFrom(
                            decryptedData
                        )
                    )

                    GMAtakMessageType.FREQUENCY_DATA ->
                        GMFrequencyData.from(Message.PBFrequencyMessageData.parseFrom(decryptedData))
                }

                Pair(GMHeaderData.GMAtakHeader.from(baseMessage.header), atakData)
            }
        }
    }

    /**
     * @param serializedData Gets the header from the unencrypted serialized data and returns true if the message needs to be encrypted
     *
     * @return true if command is one that requires encryption
     */
    @Throws(IOException::class)
    fun isMessageEncrypted(serializedData: ByteArray): Boolean =
        peekProHeader(serializedData).messageType.needEncrypted()

    /**
     * Parses the serialized data of the message and returns its ATAK header,
     * which holds among others the encryption parameters
     *
     * @param serializedData Serialized header data
     * @return Header of the message
     */
    @Throws(IOException::class)
    fun peekAtakHeader(serializedData: ByteArray): GMHeaderData.GMAtakHeader {
        // As with the Pro variant, the payload is parsed but left unread, so encrypted data is
        // fine here.
        val baseMessage = AtakBaseMessage.PBABaseMessage.parseFrom(serializedData)
        return GMHeaderData.GMAtakHeader.from(baseMessage.header)
    }

    /**
     * Parses the serialized data of the message and returns its Pro header,
     * which holds among others the encryption parameters
     *
     * @param serializedData Serialized header data
     * @return Header of the message
     */
    @Throws(IOException::class)
    fun peekProHeader(serializedData: ByteArray): GMHeaderData.GMProHeader {
        // The whole message is parsed to reach the header. The payload may still be encrypted here
        // because it is not read.
        val baseMessage = BaseMessage.PBBaseMessage.parseFrom(serializedData)
        return GMHeaderData.GMProHeader.from(baseMessage.header)
    }

    /**
     *
     * The following method is a convenience method that will tell you if a message has
     * encryption params
     * */
    @Throws(IOException::class)
    fun hasEncryptionParameters(serializedData: ByteArray): Boolean {
        // The two header formats carry different parameters, so the validity rule differs by app
        // type.
        return when (appType) {
            AppType.ATAK -> {
                val params =
                    this.peekAtakHeader(serializedData).encryptionParameters
                // ATAK requires a non-empty key UUID as well as valid parameters. Pro checks
                // validity alone.
                params.isValid() && params.keyUuid.isNotEmpty()
            }
            AppType.PRO -> {
                val params =
                    this.peekProHeader(serializedData).encryptionParameters
                params.isValid()
            }
        }
    }
}
