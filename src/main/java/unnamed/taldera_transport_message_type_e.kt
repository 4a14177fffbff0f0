/*
 * Byte codes 0 to 3 for the transport message type: private, group, broadcast or emergency.
 */
package unnamed

/**
 * Description of the message type
 */
enum class taldera_transport_message_type_e(val value: Byte) {
    TALDERA_TRANSPORT_MESSAGE_TYPE_PRIVATE(value = 0),

    TALDERA_TRANSPORT_MESSAGE_TYPE_GROUP(value = 1),

    TALDERA_TRANSPORT_MESSAGE_TYPE_BROADCAST(value = 2),

    TALDERA_TRANSPORT_MESSAGE_TYPE_EMERGENCY(value = 3)
}
