package com.taldera.base.conversation.models

import com.taldera.modules.messaging.enums.common.GMMessageType

/**
 * The different message types and their taldeRa SDK counterparts
 */
enum class MessageType(val index: Int, val gmType: GMMessageType) {
    /**
     * Index and gmType must each stay unique, because both lookups below return the first match.
     */
    TEXT(0, GMMessageType.TEXT),

    MAP_OBJECT(1, GMMessageType.MAP_OBJECT),
    /**
     * A message containing frequency data
     */
    FREQUENCY(2, GMMessageType.FREQUENCY),

    PING(3, GMMessageType.PING),
    /**
     * A message that creates a group
     */
    GROUP_CREATION(4, GMMessageType.GROUP_CREATION),

    REQUEST(5, GMMessageType.REQUEST),

    PUBLIC_KEY_REQUEST(6, GMMessageType.PUBLIC_KEY_REQUEST),

    PUBLIC_KEY_RESPONSE(7, GMMessageType.PUBLIC_KEY_RESPONSE),
    /**
     * A message having emergency beacon information
     */
    EMERGENCY_BEACON(8, GMMessageType.EMERGENCY),

    BROADCAST_QR(9, GMMessageType.BROADCAST_QR),

    PLI(10, GMMessageType.PLI),

    SHARED_LOCATION(11, GMMessageType.SHARED_LOCATION),
    /**
     * Type for when a value matches no known message type
     */
    UNKNOWN(12, GMMessageType.UNRECOGNIZED),

    /**
     * Declared after UNKNOWN. Lookups go by index, so declaration order does not matter.
     */
    COMMS_CHECK(13, GMMessageType.COMMS_CHECK),

    MANUAL_PLI(14, GMMessageType.MANUAL_PLI);

    companion object {

        /**
         * UNRECOGNIZED, and any SDK type with no entry here, maps to UNKNOWN.
         */
        fun from(gmType: GMMessageType): MessageType {
            for (type in MessageType.values()) {
                if (type.gmType == gmType) {
                    return type
                }
            }
            return UNKNOWN
        }

        /**
         * Unmatched indices, including negatives, fall back to UNKNOWN (index 12) rather than
         * throwing.
         */
        fun getEnumForValue(value: Int): MessageType {
            for (type in MessageType.values()) {
                if (type.index == value) {
                    return type
                }
            }
            return UNKNOWN
        }

        /**
         * Maps a MessageType to the corresponding type in the taldeRa SDK
         *
         * @param messageType the MessageType to be mapped into a taldeRa SDK Message Type
         * @return the MessageType from the taldeRa SDK that the MessageType enum maps to
         */
        fun getTaldeRaMessageType(messageType: MessageType): GMMessageType {
            // Repeats the gmType property. The exhaustive when fails to compile until a new
            // constant is added here, and both mappings must agree.
            return when (messageType) {
                TEXT -> GMMessageType.TEXT
                MAP_OBJECT -> GMMessageType.MAP_OBJECT
                FREQUENCY -> GMMessageType.FREQUENCY
                PING -> GMMessageType.PING
                GROUP_CREATION -> GMMessageType.GROUP_CREATION
                REQUEST -> GMMessageType.REQUEST
                PUBLIC_KEY_REQUEST -> GMMessageType.PUBLIC_KEY_REQUEST
                PUBLIC_KEY_RESPONSE -> GMMessageType.PUBLIC_KEY_RESPONSE
                // This is the only constant whose name differs from its SDK counterpart.
                EMERGENCY_BEACON -> GMMessageType.EMERGENCY
                BROADCAST_QR -> GMMessageType.BROADCAST_QR
                PLI -> GMMessageType.PLI
                SHARED_LOCATION -> GMMessageType.SHARED_LOCATION
                UNKNOWN -> GMMessageType.UNRECOGNIZED
                COMMS_CHECK -> GMMessageType.COMMS_CHECK
                MANUAL_PLI -> GMMessageType.MANUAL_PLI
            }
        }
    }
}
