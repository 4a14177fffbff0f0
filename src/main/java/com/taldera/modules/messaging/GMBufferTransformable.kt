/*
 * Contract for types that convert themselves into a generated protobuf message.
 */
package com.taldera.modules.messaging

import com.google.protobuf.GeneratedMessageV3

interface GMBufferTransformable<T : GeneratedMessageV3> {
    fun toProtocolBuffer(): T
}
