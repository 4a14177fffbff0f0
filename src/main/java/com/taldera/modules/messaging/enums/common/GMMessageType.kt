/*
 * Translates protobuf message data types into this message type enum and back; each constant
 * stores its wire value in pbType, and from finds the constant by comparing that field.
 */
package com.taldera.modules.messaging.enums.common

import com.taldera.modules.messaging.protobufs.DataType.PBMessageDataType

enum class GMMessageType(val pbType: PBMessageDataType) {

    GROUP_CREATION(PBMessageDataType.GROUP_CREATION),
    PUBLIC_KEY_REQUEST(PBMessageDataType.PUBLIC_KEY_REQUEST),
    PUBLIC_KEY_RESPONSE(PBMessageDataType.PUBLIC_KEY_RESPONSE),
    MAP_OBJECT(PBMessageDataType.MAP_OBJECT),
    REQUEST(PBMessageDataType.REQUEST),
    TEXT(PBMessageDataType.TEXT),
    FREQUENCY(PBMessageDataType.FREQUENCY),
    PING(PBMessageDataType.PING),
    /**
     * The names differ here: EMERGENCY carries EMERGENCY_BEACON, so matching constants by name
     * instead of by pbType would fail for this entry.
     */
    EMERGENCY(PBMessageDataType.EMERGENCY_BEACON),
    BROADCAST_QR(PBMessageDataType.BROADCAST_QR),
    PLI(PBMessageDataType.PLI),
    SHARED_LOCATION(PBMessageDataType.SHARED_LOCATION),
    COMMS_CHECK(PBMessageDataType.COMMS_CHECK),
    MANUAL_PLI(PBMessageDataType.MANUAL_PLI),
    /**
     * Mapping UNRECOGNIZED lets from return a constant instead of throwing when that proto value
     * is passed in.
     */
    UNRECOGNIZED(PBMessageDataType.UNRECOGNIZED);

    companion object {
        fun from(protoType: PBMessageDataType): GMMessageType {
            return values().first { it.pbType == protoType }
        }
    }
}
