/*
 * Builds Message objects both for messages composed locally and for messages decoded from received
 * transport payloads. The outgoing overloads all end in the variant that takes a conversation id,
 * which stamps the current user's identity and the local time. The incoming variant casts the
 * header to the pro header and resolves the conversation id. It then turns the decoded body into a
 * content model (text, location pin, map shape, group invitation, frequency slot, public key or
 * broadcast key), wraps it as RECEIVED, and fills in sender, recipient and call sign. The three
 * repositories are only read, never written.
 */
package com.taldera.base.conversation

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.base.broadcasts.convertToRawQRData
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.BroadcastKeyContent
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.GroupInvitationContent
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.conversation.models.TextContent
import com.taldera.base.conversation.models.UnknownContent
import com.taldera.base.crypto.PublicKeyContent
import com.taldera.base.extensions.conversationGid
import com.taldera.base.extensions.hasPin
import com.taldera.base.extensions.toMilliSeconds
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.map.model.LineMapPoint
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.PerimeterMapPoint
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFence
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.base.user.UserRepository
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.GMHeaderData
import com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData
import com.taldera.modules.messaging.messagedata.pro.GMFrequencyData
import com.taldera.modules.messaging.messagedata.pro.GMGroupCreationData
import com.taldera.modules.messaging.messagedata.pro.GMLocationData
import com.taldera.modules.messaging.messagedata.pro.GMMapObjectData
import com.taldera.modules.messaging.messagedata.pro.GMPublicKeyData
import com.taldera.modules.messaging.messagedata.pro.GMTextData
import com.taldera.modules.messaging.messagedata.pro.location.GMShapeType

import java.io.InvalidClassException
import java.util.Date

class MessageFactory(private val userRepository: UserRepository,
                     private val conversationRepository: ConversationRepository,
                     private val nodeRepository: MeshNodeRepository) {

    suspend fun createMessageFrom(conversation: Conversation, text: String): Message {
        return createMessageFrom(conversation, TextContent(text))
    }

    /**
     * The cast only selects the MessageContent overload, so map objects go through the same path
     * as any other content.
     */
    suspend fun createMessageFrom(conversation: Conversation, mapObject: MapObject): Message {
        return createMessageFrom(conversation, mapObject as MessageContent)
    }

    suspend fun createMessageFrom(conversation: Conversation, messageContent: MessageContent): Message {
        return createMessageFrom(conversation.conversationGid, conversation.conversationType, messageContent)
    }

    /**
     * If there is no current user, the returned message keeps only its content and NOT_SENT
     * status; conversation, recipient, sender, call sign, timestamp and conversation type are all
     * left unset.
     */
    suspend fun createMessageFrom(conversationId: Long, conversationType: ConversationType, messageContent: MessageContent): Message {
        val messageId = Message(messageContent, MessageStatus.NOT_SENT, true)
        userRepository.getCurrentUser()?.let { user ->
            messageId.conversationId = conversationId
            // For outgoing messages the recipient is always the conversation id, whatever the
            // conversation type.
            messageId.recipientGid = conversationId
            messageId.senderGid = user.gid
            messageId.callSign = user.callSign
            messageId.timestamp = System.currentTimeMillis().toDouble()
            messageId.conversationType =
                conversationType
        }
        return messageId
    }

    /**
     * A header that is not a GMProHeader makes the cast below throw, so callers must pass only pro
     * headers.
     */
    suspend fun createMessageFrom(
        messageData: GTMessageData,
        header: GMHeaderData,
        body: GMSerializable,
        conversationType: ConversationType
    ): Message {

        var messageContent: MessageContent? = null

        val proMessageHeader = header as GMHeaderData.GMProHeader
        // The conversation id is resolved through the extension with the repository's help, and is
        // then used as the message's conversation and, outside private chats, as its recipient.
        val conversationId = proMessageHeader.conversationGid(messageData, conversationType, conversationRepository)

        when (body) {
            is GMTextData -> messageContent = TextContent(body.text)
            is GMLocationData -> {
                // toLong drops any fraction left after the millisecond conversion.
                val gpsTimestamp = body.timestamp.toMilliSeconds().toLong()

                val pin = Pin()
                pin.latitude = body.coordinate.latitude
                pin.longitude = body.coordinate.longitude
                pin.gpsTimestamp = gpsTimestamp
                pin.date = Date()
                pin.pinType =
                    Pin.PinType.from(proMessageHeader.messageType)
                // A missing sender gid becomes 0 here, while the null check at the end of this
                // method would still throw for the same header.
                pin.userGid = proMessageHeader.senderGid ?: 0L
                pin.accuracy = body.accuracy
                // The field receives the interval in milliseconds looked up from the received
                // index, converted to Int, not the index itself.
                pin.locationFrequencySharingIndex = PliFrequency.fromIndex(body.frequencyIndex)
                    .millisecondsTimeValue.toInt()
                pin.creatorCallSign = proMessageHeader.callSign
                // Takes the first character of the call sign, and an empty string when the call
                // sign is null or empty.
                pin.creatorInitial = proMessageHeader.callSign?.firstOrNull()?.toString() ?: ""
                // Locations received in a broadcast conversation are flagged for jaldevel. Other
                // conversation types leave this false.
                pin.needJaldevel = conversationType == ConversationType.BROADCAST
                pin.emergencyBeaconText = body.text
                messageContent = pin
            }
            is GMMapObjectData -> {
                val title = body.title
                val uuid = body.uuid
                val gpsTimestamp = body.timestamp.toMilliSeconds().toLong()

                val mapObject: MapObject

                // A body with neither a pin nor a shape fails on the shape non-null assertion in
                // the else branch.
                if (body.hasPin()) {
                    val pin = body.pin!!
                    val mapPin = Pin()
                    mapPin.latitude = pin.coordinate.latitude
                    mapPin.longitude = pin.coordinate.longitude
                    mapPin.gpsTimestamp = gpsTimestamp
                    mapObject =
                        mapPin
                    mapObject.userGid = proMessageHeader.senderGid!!
                    mapPin.iconType = Pin.IconType.from(pin.pinType)
                    mapPin.pinType =
                        Pin.PinType.from(proMessageHeader.messageType)


                    messageContent = mapPin
                } else {
                    // From here on, body refers to the shape data, not the outer map object
                    // message.
                    val body = body.shape!!

                    // The alert type is looked up by the ordinal of the received geofence type, so
                    // the two enums must keep matching positions.
                    val type = GeoFenceAlertType.getAlertType(body.geofenceType.ordinal)
                    // One fence, keyed by the object's uuid, is built for every shape, but only
                    // perimeters, circles and rectangles attach it; routes ignore it.
                    val fence = GeoFence(uuid, type)

                    when (val shapeData = body.shapeType) {
                        is GMShapeType.GMRouteData -> {
                            val line = MapLine()
                            mapObject = line

                            line.color = body.color

                            // Each point carries the owning object's uuid so the points stay
                            // linked to their line.
                            val points = shapeData.coordinates.mapTo(ArrayList()) {
                                LineMapPoint(uuid, it.latitude, it.longitude)
                            }
                            line.points = points

                            messageContent = line
                        }
                        is GMShapeType.GMPerimeterData -> {
                            val perimeter = MapPerimeter()
                            mapObject = perimeter

                            perimeter.color = body.color
                            perimeter.geoFence = fence

                            val points =
                                shapeData.coordinates.mapTo(ArrayList()) {
                                    PerimeterMapPoint(uuid, it.latitude, it.longitude)
                                }
                            perimeter.points = points

                            messageContent = perimeter
                        }
                        is GMShapeType.GMCircleData -> {
                            val circle = MapCircle()
                            mapObject = circle

                            circle.color = body.color
                            circle.geoFence = fence
                            circle.centerLatitude = shapeData.center.latitude
                            circle.centerLongitude = shapeData.center.longitude
                            circle.radius = shapeData.radius.toDouble()

                            messageContent = circle
                        }
                        is GMShapeType.GMRectangleData -> {
                            val rectangle = MapRectangle()
                            mapObject = rectangle

                            rectangle.color = body.color
                            rectangle.geoFence = fence
                            rectangle.cornerOneLatitude = shapeData.cornerOne.latitude
                            rectangle.cornerOneLongitude = shapeData.cornerOne.longitude
                            rectangle.cornerTwoLatitude = shapeData.cornerTwo.latitude
                            rectangle.cornerTwoLongitude = shapeData.cornerTwo.longitude
                            rectangle.depthLatitude = shapeData.depth.latitude
                            rectangle.depthLongitude = shapeData.depth.longitude
                            messageContent = rectangle
                        }
                        else -> throw InvalidClassException("Invalid shape type")
                    }
                }

                // These shared fields are applied to pins and shapes alike after the branch,
                // overriding the userGid set in the pin branch with a 0 fallback.
                mapObject.name = title
                mapObject.date = Date()
                mapObject.id = uuid
                mapObject.userGid = proMessageHeader.senderGid ?: 0L
                mapObject.creatorCallSign = proMessageHeader.callSign
                mapObject.creatorInitial = proMessageHeader.callSign?.firstOrNull()?.toString() ?: ""
                // Only broadcasts set the flag; other conversation types leave whatever default
                // the map object has.
                if (conversationType == ConversationType.BROADCAST) {
                    mapObject.needJaldevel = true
                }
            }
            is GMGroupCreationData -> {
                messageContent =
                    GroupInvitationContent(body.groupGid, body.sharedKey, body.members + listOf(proMessageHeader.senderGid!!)
                    ).apply {
                        // An empty call sign is kept here, unlike the message call sign below,
                        // which treats empty as absent.
                        creator =
                            proMessageHeader.callSign
                                ?: proMessageHeader.senderGid!!.toString()
                    }
            }
            is GMFrequencyData -> {
                val frequency = body.frequency
                val slot = FrequencySlot().apply {
                    id = frequency.id
                    name = frequency.title
                    callSign = frequency.callSign ?: ""
                    // The power level is picked by position, so both enums must list their levels
                    // in the same order or the index will mismatch or fall out of range.
                    powerLevel = GTPowerLevel.values()[frequency.power.ordinal]
                    deviation = frequency.bandwidth.ordinal
                    // Called after deviation is assigned inside the same apply block, so it sees
                    // the received bandwidth ordinal.
                    setBandwidth()
                    isUseOnly = frequency.useOnly
                    // Each channel pair's first value is narrowed to Int, and the second is passed
                    // as is.
                    frequencyChannels = frequency.channels.map { GTFrequencyChannel(it.first.toInt(), it.second) }.toMutableList()
                }

                // Received frequencies are always wrapped as unselected custom frequency slots.
                messageContent = ProFrequencySlot.createProFrequencySlot(slot, isSelected = false, type = ProFrequencySlot.TYPE_CUSTOM_FREQUENCY)
            }
            is GMPublicKeyData -> {
                messageContent =
                    PublicKeyContent(body.publicKey, MessageType.from(proMessageHeader.messageType))
            }
            is GMBroadcastQrData -> messageContent = BroadcastKeyContent(body.convertToRawQRData(proMessageHeader.senderGid ?: 0))
        }

        // Any body type not handled above still yields a message, with UnknownContent.
        if (messageContent == null) {
            messageContent = UnknownContent()
        }

        val messageId = Message(messageContent, MessageStatus.RECEIVED)
        // Unlike the content branches, this step has no fallback: a header without a sender gid
        // makes the method throw.
        val senderId = proMessageHeader.senderGid!!

        messageId.apply {
            senderGid = senderId
            this.conversationId = conversationId
            // In group and broadcast conversations the recipient is the conversation itself. In
            // private chats it is the local user, or 0 when no user is signed in.
            recipientGid =
                if (conversationType != ConversationType.PRIVATE) {
                    conversationId
                } else {
                    userRepository.getCurrentUser()?.gid ?: 0L
                }
            // Holds the local receive time, not the sender's send time.
            timestamp = System.currentTimeMillis().toDouble()
            // The call sign falls back in order: a non-empty header call sign, then the known
            // node's call sign, then the sender gid as text, so gid 4711 with neither gives
            // "4711".
            callSign =
                proMessageHeader.callSign?.takeIf { it.isNotEmpty() }
                    ?: nodeRepository.getNodeByGid(senderId)?.callSign
                            ?: senderId.toString()
            // The message type is taken from the header for every body type, including location
            // and public-key bodies that also use it above.
            type = MessageType.from(proMessageHeader.messageType)
            this.conversationType = conversationType
        }
        return messageId
    }

}
