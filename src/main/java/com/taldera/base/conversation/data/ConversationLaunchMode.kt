package com.taldera.base.conversation.data

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.utilities.serialize
import java.io.Serializable

/**
 * Represents the modes in which the Conversation screen can be launched.
 */
abstract class ConversationLaunchMode(val conversationGid: Long) : Serializable {

    /**
     * Hex-encodes the serialized bytes so the launch mode can be carried as a String.
     */
    open fun toSerializedString(): String {
        return ByteUtils.bytesToHexString(serialize(this))
    }
}
