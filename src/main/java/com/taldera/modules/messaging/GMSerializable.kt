package com.taldera.modules.messaging

import com.google.protobuf.ByteString

/** Interface for an object that can be serialized */
interface GMSerializable {
    /** Serializes this object into a ByteString */
    fun serialize(): ByteString
}
