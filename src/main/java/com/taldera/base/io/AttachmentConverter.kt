/*
 * Room type converter that stores MessageContent as a hex string of its Java-serialized bytes and
 * turns that string back into an object on read.
 */
package com.taldera.base.io

import androidx.room.TypeConverter

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.models.UnknownContent
import com.taldera.base.utilities.deserialize
import com.taldera.base.utilities.serialize

import java.io.IOException
import java.io.InvalidClassException

class AttachmentConverter {

    @TypeConverter
    @Throws(IOException::class, ClassNotFoundException::class)
    fun fromAttachmentString(value: String): MessageContent {
        return try {
            deserialize(ByteUtils.hexStringToByteArray(value)) as MessageContent
        } catch (e: InvalidClassException) {
            UnknownContent()
        }
    }

    @TypeConverter
    fun toAttachmentString(messageContent: MessageContent): String {
        val serialized: ByteArray = serialize(messageContent)
        return ByteUtils.bytesToHexString(serialized)
    }
}
