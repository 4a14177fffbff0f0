/*
 * Bit-field layout for transport header bytes: each field has an offset (its lowest bit), a width
 * in bits and a mask, and every mask here equals ((1 shl size) - 1) shl offset.
 */
package unnamed

object GtTransportConstants {
    const val GT_VERSION_OFFSET: Byte = 4
    const val GT_VERSION_SIZE: Byte = 4
    /**
     * A field reads as ((b.toInt() and 0xFF) and mask) shr offset, so 0x35 gives version 3; 240 is
     * 0xF0, stored as -16.
     */
    const val GT_VERSION_MASK: Byte = 240.toByte()

    // PRIORITY
    const val GT_PRIORITY_OFFSET: Byte = 0
    const val GT_PRIORITY_SIZE: Byte = 2
    const val GT_PRIORITY_MASK: Byte = 3

    // Message ID High
    const val GT_MSG0_MSG_ID_H_OFFSET: Byte = 0
    const val GT_MSG0_MSG_ID_H_SIZE: Byte = 4
    /**
     * MSG0 fields ID high (bits 0-3), TL originated (4), periodic (5), requires ACK (6) and is ACK
     * (7) fill all eight bits without overlap.
     */
    const val GT_MSG0_MSG_ID_H_MASK: Byte = 15

    // Message ID Low
    const val GT_MSG1_MSG_ID_L_OFFSET: Byte = 0
    const val GT_MSG1_MSG_ID_L_SIZE: Byte = 8
    /**
     * The message ID spans 12 bits as (high nibble shl 8) or low byte, so high 0x3 and low 0x21
     * give 0x321 = 801.
     */
    const val GT_MSG1_MSG_ID_L_MASK: Byte = 255.toByte()

    // Message Type
    const val GT_MESSAGE_TYPE_OFFSET: Byte = 2
    const val GT_MESSAGE_TYPE_SIZE: Byte = 2
    /**
     * Priority (bits 0-1), message type (bits 2-3) and version (bits 4-7) do not overlap and
     * together fill eight bits.
     */
    const val GT_MESSAGE_TYPE_MASK: Byte = 12

    // Is Periodic Message
    const val GT_MSG0_IS_PERIODIC_OFFSET: Byte = 5
    const val GT_MSG0_IS_PERIODIC_SIZE: Byte = 1
    const val GT_MSG0_IS_PERIODIC_MASK: Byte = 32

    // Is ACK
    const val GT_MSG0_IS_ACK_OFFSET: Byte = 7
    const val GT_MSG0_IS_ACK_SIZE: Byte = 1
    const val GT_MSG0_IS_ACK_MASK: Byte = 128.toByte()

    // Requires ACK
    const val GT_MSG0_REQUIRES_ACK_OFFSET: Byte = 6
    const val GT_MSG0_REQUIRES_ACK_SIZE: Byte = 1
    const val GT_MSG0_REQUIRES_ACK_MASK: Byte = 64

    // TL Originated
    const val GT_MSG0_TL_ORIGINATED_OFFSET: Byte = 4
    const val GT_MSG0_TL_ORIGINATED_SIZE: Byte = 1
    const val GT_MSG0_TL_ORIGINATED_MASK: Byte = 16

    // Sequence Number High
    const val GT_SEG0_SEQUENCE_NUMBER_H_OFFSET: Byte = 0
    const val GT_SEG0_SEQUENCE_NUMBER_H_SIZE: Byte = 4
    const val GT_SEG0_SEQUENCE_NUMBER_H_MASK: Byte = 15

    // Repetition Counter
    const val GT_SEG0_REPETITION_COUNTER_OFFSET: Byte = 5
    const val GT_SEG0_REPETITION_COUNTER_SIZE: Byte = 2
    /**
     * Bits 5-6 give counts 0 to 3, since 96 is 3 shl 5.
     */
    const val GT_SEG0_REPETITION_COUNTER_MASK: Byte = 96

    // Reserved
    const val GT_SEG0_RESERVED_OFFSET: Byte = 4
    const val GT_SEG0_RESERVED_SIZE: Byte = 1
    const val GT_SEG0_RESERVED_MASK: Byte = 16

    // Is last packet
    const val GT_SEG0_IS_LAST_PACKET_OFFSET: Byte = 7
    const val GT_SEG0_IS_LAST_PACKET_SIZE: Byte = 1
    const val GT_SEG0_IS_LAST_PACKET_MASK: Byte = 128.toByte()

    // Sequence Number Low
    const val GT_SEG1_SEQUENCE_NUMBER_L_OFFSET: Byte = 0
    const val GT_SEG1_SEQUENCE_NUMBER_L_SIZE: Byte = 8
    /**
     * Pairs with the SEG0 high nibble into a 12-bit sequence number, as the message ID does.
     */
    const val GT_SEG1_SEQUENCE_NUMBER_L_MASK: Byte = 255.toByte()
    const val TRANSPORT_CURRENT_HEADER_VERSION: Byte = 0
}
