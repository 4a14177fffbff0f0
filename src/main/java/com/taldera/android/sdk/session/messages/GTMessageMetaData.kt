/*
 * Describes how a message is sent: type, destination, periodic flag and priority.
 */
package com.taldera.android.sdk.session.messages

data class GTMessageMetaData(
        val messageType: GTMessageType,
        val destination: Long = 0L,
        val isPeriodic: Boolean = false,
        val priority: GTMessagePriority = GTMessagePriority.NORMAL
)
