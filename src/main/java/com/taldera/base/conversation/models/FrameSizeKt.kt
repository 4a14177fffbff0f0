/*
 * Counts frames for a length by rounding up the division, e.g. 85 takes 2 frames of 84 in private
 * chats but 1 of 86 in broadcasts.
 */
package com.taldera.base.conversation.models

import kotlin.math.ceil

const val PRIVATE_GROUP_FRAME_SIZE = 84
const val BROADCAST_EMERGENCY_FRAME_SIZE = 86

fun Int.framesUsed(message: Message): Int {
    val maxFrameSize = if (message.conversationType.isPrivateOrGroup()) {
        PRIVATE_GROUP_FRAME_SIZE
    } else {
        BROADCAST_EMERGENCY_FRAME_SIZE
    }

    return ceil(this.toDouble() / maxFrameSize.toDouble()).toInt()
}
