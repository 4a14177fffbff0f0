package com.taldera.base.contact.model

/**
 * Reflects the state for a message sent to a group
 */
enum class GroupAckStatus {
    // The message wasn't meant to be sent to a group
    NOT_REQUESTED,
    // The message is in the process of being sent
    SENDING,
    // The message was sent to the group and didn't receive any ACKs yet
    NOT_VERIFIED,
    // The message was sent to the group and at least one of the members acked the message
    VERIFIED
}
