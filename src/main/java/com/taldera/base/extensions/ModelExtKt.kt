/*
 * Mapping and classification helpers for domain models: display labels for users and mesh nodes,
 * ordinal-based conversion between SDK and messaging enums, resolving which conversation an
 * incoming message belongs to, and predicates that decide whether a message notifies or shows in
 * chat.
 */
package com.taldera.base.extensions

import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.base.contact.model.GroupAckStatus
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.Pin
import com.taldera.modules.core.user.User
import com.taldera.modules.messaging.enums.common.GMBandwidthType
import com.taldera.modules.messaging.enums.common.GMPowerType
import com.taldera.modules.messaging.messagedata.GMHeaderData
import com.taldera.modules.messaging.messagedata.pro.GMMapObjectData
import com.taldera.base.BROADCAST_GID
import com.taldera.base.EMERGENCY_GID

/**
 * Falls back to the first character of callSign when initials are empty, so callSign must then be
 * non-empty.
 */
fun User.initialsOrCallSign(): String = initials().run { ifEmpty { callSign.first().toString() } }

fun MeshNode.callSignOrGid(): String = if (callSign.isEmpty()) gid.toString() else callSign

/**
 * Maps by ordinal, so both enums must declare matching constants in the same order; the
 * from-functions ignore their receiver.
 */
fun GTPowerLevel.toGmPower(): GMPowerType {
    return GMPowerType.values()[ordinal]
}

fun GTPowerLevel.fromGmPower(power: GMPowerType): GTPowerLevel {
    return GTPowerLevel.values()[power.ordinal]
}

fun GTBandwidth.toGmBandwidth(): GMBandwidthType {
    return GMBandwidthType.values()[ordinal]
}

fun GTBandwidth.fromGmBandwidth(bandwidth: GMBandwidthType): GTBandwidth {
    return GTBandwidth.values()[bandwidth.ordinal]
}

/**
 * Group messages resolve through the destination gid hash to a stored group, giving 0 when none is
 * found; broadcast and emergency use fixed ids; any other type uses senderGid, which must then be
 * non-null.
 */
suspend fun GMHeaderData.GMProHeader.conversationGid(
    messageData : GTMessageData,
    conversationType: ConversationType,
    conversationRepository: ConversationRepository
): Long =
    when (conversationType) {
        ConversationType.GROUP -> messageData.header.destinationGidHash
            .let {
                conversationRepository.getGroup(it)?.conversationGid
            } ?: 0L

        ConversationType.BROADCAST -> BROADCAST_GID

        ConversationType.EMERGENCY -> EMERGENCY_GID

        else -> senderGid!!
    }

/**
 * SENT still counts as SENDING; only SUCCESS is verified, and every other status is not verified.
 */
fun MessageStatus.groupAckStatus(): GroupAckStatus {
    return when(this) {
        MessageStatus.SENDING -> GroupAckStatus.SENDING
        MessageStatus.SENT -> GroupAckStatus.SENDING
        MessageStatus.SUCCESS -> GroupAckStatus.VERIFIED
        else -> GroupAckStatus.NOT_VERIFIED
    }
}

/**
 * isPli checks a map object's user-location flag, while containsPli checks the isPliOrComm flag of
 * a message's pin content.
 */
fun MapObject.isPli(): Boolean {
    return this is Pin && isUserLocationPin
}

fun Message.containsPli(): Boolean {
    return (content as? Pin)?.isPliOrComm ?: false
}

fun GMMapObjectData.hasPin(): Boolean {
    return pin != null
}

fun GMMapObjectData.hasShape(): Boolean {
    return shape != null
}

/**
 * Key exchange, group creation and PLI messages raise no notification.
 */
fun Message.shouldShowNotification(): Boolean {
    return !(type == MessageType.PUBLIC_KEY_REQUEST ||
            type == MessageType.PUBLIC_KEY_RESPONSE ||
            type == MessageType.GROUP_CREATION ||
            containsPli())
}

/**
 * Only these five types show, and a message with PLI pin content is hidden whatever its type.
 */
fun Message.isShownInChatUi(): Boolean {
    return !containsPli() && listOf(
        MessageType.TEXT,
        MessageType.MAP_OBJECT,
        MessageType.SHARED_LOCATION,
        MessageType.EMERGENCY_BEACON,
        MessageType.FREQUENCY
    ).contains(type)
}
