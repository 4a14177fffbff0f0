package com.taldera.android.sdk.transport.responses

/**
 * This class models the header of a transport packet.
 */
data class TransportHeader(
    val version: Int,
    val messageType: Int,
    val messagePriority: Int,
    val isLastPacket: Boolean,
    val repetitionCounter: Int,
    val sequenceNumber: Short,
    val isAck: Boolean,
    val requiresAck: Boolean,
    val isPeriodic: Boolean,
    val tlOriginated: Boolean,
    val messageId: Short,
    val appId: Short,
    val originGidHash: Short,
    val destinationGidHash: Short
)
