/*
 * Pairs each ATAK message category with its protobuf counterpart so code can move between the wire
 * enum and this enum, using pbType going out and from coming back.
 */
package com.taldera.modules.messaging.enums.atak

import com.taldera.modules.messaging.protobufs.AtakDataType.PBAMessageType

enum class GMAtakMessageType(val pbType: PBAMessageType) {

    INDIVIDUAL_CHAT(PBAMessageType.INDIVIDUAL_CHAT),
    ALL_CHAT(PBAMessageType.ALL_CHAT),
    LOCATION_POINT(PBAMessageType.LOCATION_POINT),
    POINT(PBAMessageType.POINT),
    DRAWING_SHAPE(PBAMessageType.DRAWING_SHAPE),
    ROUTE(PBAMessageType.ROUTE),
    RINGS(PBAMessageType.RINGS),
    CASEVAC(PBAMessageType.CASEVAC),
    NINE_LINE(PBAMessageType.NINE_LINE),
    BROADCAST_QR_DATA(PBAMessageType.BROADCAST_QR_DATA),
    FREQUENCY_DATA(PBAMessageType.FREQUENCY_DATA);

    companion object {
        /**
         * Scans every constant for a matching pbType; a proto value with no entry here makes first
         * throw NoSuchElementException.
         */
        fun from(protoType: PBAMessageType): GMAtakMessageType {
            return values().first { it.pbType == protoType }
        }
    }
}
