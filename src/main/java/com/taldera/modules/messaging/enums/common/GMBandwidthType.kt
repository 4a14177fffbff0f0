/*
 * Maps the three bandwidth choices to their protobuf values, so callers convert either way through
 * pbType and from.
 */
package com.taldera.modules.messaging.enums.common

import com.taldera.modules.messaging.protobufs.DataType.PBBandwidthType

enum class GMBandwidthType(val pbType: PBBandwidthType) {
    BW_4_84KHZ(PBBandwidthType.BW_4_84KHZ),
    BW_7_28KHZ(PBBandwidthType.BW_7_28KHZ),
    BW_11_80KHZ(PBBandwidthType.BW_11_80KHZ);

    companion object {
        fun from(protoType: PBBandwidthType): GMBandwidthType {
            // An unmatched proto value makes first throw NoSuchElementException.
            return values().first { it.pbType == protoType }
        }
    }
}
