/*
 * Byte codes 0 to 3 for message priority, where a smaller value means a higher priority.
 */
package unnamed

/**
 * Description of the message priority
 */
enum class taldera_transport_message_priority_e(val value: Byte) {
    TALDERA_TRANSPORT_PRIORITY_HIGHEST(value = 0),

    TALDERA_TRANSPORT_PRIORITY_HIGH(value = 1),

    TALDERA_TRANSPORT_PRIORITY_NORMAL(value = 2),

    TALDERA_TRANSPORT_PRIORITY_LOWEST(value = 3)
}
