/*
 * Ties each pin style to its protobuf value; from searches values() and throws
 * NoSuchElementException when no constant matches.
 */
package com.taldera.modules.messaging.enums.common

import com.taldera.modules.messaging.protobufs.DataType.PBPinType

enum class GMPinType(val pbType: PBPinType) {

    DEFAULT(PBPinType.DEFAULT),
    EMERGENCY(PBPinType.EMERGENCY),
    WARNING(PBPinType.WARNING);

    companion object {
        fun from(protoType: PBPinType): GMPinType {
            return values().first { it.pbType == protoType }
        }
    }
}
