/*
 * Lists the transmit power levels from half a watt up to five watts alongside their protobuf
 * values, converting both ways via pbType and from.
 */
package com.taldera.modules.messaging.enums.common

import com.taldera.modules.messaging.protobufs.DataType.PBPowerType

enum class GMPowerType(val pbType: PBPowerType) {
    HALF_WATT(PBPowerType.HALF_WATT),
    ONE_WATT(PBPowerType.ONE_WATT),
    TWO_WATT(PBPowerType.TWO_WATT),
    FOUR_WATT(PBPowerType.FOUR_WATT),
    FIVE_WATT(PBPowerType.FIVE_WATT);

    companion object {
        fun from(protoType: PBPowerType): GMPowerType {
            // Linear search over the five constants; an unmatched input throws
            // NoSuchElementException.
            return values().first { it.pbType == protoType }
        }
    }
}
