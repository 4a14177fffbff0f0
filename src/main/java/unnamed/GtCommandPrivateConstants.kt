package unnamed

object GtCommandPrivateConstants {
    /** BER test command */
    const val GT_CMD_BER_TEST: Byte = 31
    /** gtCmd_BER_Nack_e values */
    /** Invalid CMD Length has been sent */
    const val GT_CMD_BER_NACK_INVALID_CMD_LENGTH: Byte = 1
    /** Invalid Parameter has been provided in the BER_test TLV */
    const val GT_CMD_BER_NACK_INVALID_PARAM: Byte = 2

    /**
     * Morse takes 16, a code left free in the public command list.
     */
    const val GT_CMD_SEND_MORSE: Byte = 16
    /** Morse Missing Nack */
    const val GT_CMD_SEND_MORSE_NACK_TLV_MORSE_MISSING: Byte = 1

    /**
     * Private Set Property NACKs start at 64, above the public range 1 to 6, so they cannot clash
     * with it; X_CAP holds 64 though it is declared last.
     */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_MASK_RATE_ERROR: Byte = 65L.toByte()
    /** Network Flood NACK */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_NET_FLOOD_ERROR: Byte = 66L.toByte()
    /** MAC Mode NACK */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_MAC_MODE_ERROR: Byte = 67L.toByte()

    const val GT_CMD_SET_PROPERTY_RSP_NACK_X_CAP_ERROR: Byte = 64L.toByte()

    /** Exchange public keys command */
    const val GT_CMD_EXCHANGE_PUBLIC_KEYS: Byte = 23L.toByte()

    /** Invalid params */
    const val GT_CMD_EXCHANGE_PUBLIC_KEYS_NACK_INVALID_PARAM: Byte = 1L.toByte()

    /** Internal error */
    const val GT_CMD_EXCHANGE_PUBLIC_KEYS_NACK_INTERNAL_ERROR: Byte = 2L.toByte()

    const val GT_CMD_REMOVE_KEYS: Byte = 24L.toByte()

    /** SDK get stat command and data */
    const val GT_CMD_GET_STAT: Byte = 22L.toByte()

    /** Invalid params */
    const val GT_CMD_GET_STAT_NACK_INVALID_CMD_LENGTH: Byte = 1L.toByte()

    /** Entry is invalid */
    const val GT_CMD_GET_STAT_NACK_INVALID_PARAM: Byte = 2L.toByte()
    /**
     * 65535 is the largest unsigned 16-bit value and marks an unbounded packet count; it is an Int
     * because it does not fit in a Byte.
     */
    const val GT_BER_TEST_PACKETS_INFINITE: Int = 65535

    /** Length of a public key in bytes */
    const val PUBLIC_KEY_SIZE_BYTES: Byte = 32L.toByte()

    /** Maximum size of FEC array */
    const val FEC_ARR_SIZE: Byte = 8L.toByte()
}
