/*
 * Mirrors the protobuf trigger enum constant for constant; from reverses pbType by linear search
 * and throws on an unmatched value.
 */
package com.taldera.modules.messaging.enums.atak

import com.taldera.modules.messaging.protobufs.AtakDataType.PBATrigger

enum class GMTriggerType(val pbType: PBATrigger) {

    ENTRY(PBATrigger.ENTRY),
    EXIT(PBATrigger.EXIT),
    BOTH(PBATrigger.BOTH);

    companion object {
        fun from(protoType: PBATrigger): GMTriggerType {
            return values().first { it.pbType == protoType }
        }
    }
}
