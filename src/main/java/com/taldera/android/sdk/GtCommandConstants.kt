package com.taldera.android.sdk

object GtCommandConstants {
    /**
     * System error codes run 0 through 6. GT_SYSTEM_ERROR_LAST is one past the last code (7), so
     * it can serve as an upper bound.
     */
    const val GT_SYSTEM_ERROR_BACKEND_BAD: Byte = 0
    const val GT_SYSTEM_ERROR_TX_BAD: Byte = 1
    const val GT_SYSTEM_ERROR_ANTENNA_BAD: Byte = 2
    const val GT_SYSTEM_ERROR_FLASH_BAD: Byte = 3
    const val GT_SYSTEM_ERROR_BLE_BAD: Byte = 4
    const val GT_SYSTEM_ERROR_THERM: Byte = 5
    const val GT_SYSTEM_ERROR_THERM_THROTTLE: Byte = 6
    const val GT_SYSTEM_ERROR_LAST: Byte = 7

    /**
     * Command IDs are not contiguous: 16, 17, 20 to 29 and 31 have no constant here, so no ID can
     * be derived from its position in this list.
     */
    const val GT_CMD_ECHO: Byte = 0
    const val GT_CMD_SET_TOKEN: Byte = 1
    const val GT_CMD_SET_PROPERTY: Byte = 2
    const val GT_CMD_GET_PROPERTY: Byte = 3
    const val GT_CMD_GET_SYS_INFO: Byte = 4
    const val GT_CMD_SET_GID: Byte = 5
    const val GT_CMD_RESET_GID: Byte = 6
    const val GT_CMD_DELETE_GID: Byte = 7
    const val GT_CMD_INITIATE_FW_IMAGE: Byte = 8
    const val GT_CMD_DOWNLOAD_FW_IMAGE: Byte = 9
    const val GT_CMD_FINALIZE_FW_IMAGE: Byte = 10
    const val GT_CMD_SEND_MESSAGE: Byte = 11
    const val GT_CMD_GET_FIRST_STORED_MSG: Byte = 12
    const val GT_CMD_DELETE_FIRST_STORED_MSG: Byte = 13
    const val GT_CMD_DELETE_ALL_STORED_MSG: Byte = 14
    const val GT_CMD_STORE_EMERGENCY: Byte = 15
    const val GT_CMD_GET_NOTIFICATION: Byte = 18
    const val GT_CMD_GET_DEVICE_ALERT: Byte = 19
    const val GT_CMD_CHANNEL_SCAN: Byte = 30
    const val GT_CMD_IF_TEST: Byte = 32


    /**
     * Response status 0 is an ACK. The NACK codes below are nonzero and only mean something
     * together with the command they answer.
     */
    const val GT_CMD_RSP_ACK: Byte = 0


    const val GT_PRO_SERIAL_NO_LEN: Byte = 12
    const val GT_MESH_SERIAL_NO_LEN: Byte = 10

    /**
     * Byte is signed, so this value is read back as -6. Its unsigned value (-6 and 0xFF) is 250,
     * and it must be masked that way before it is used as a size.
     */
    const val GT_FW_MAX_PACKET_SIZE: Byte = -6

    /**
     * Generic command constants for all responses
     */
    const val GT_CMD_TLV_TYPE_RX_METADATA: Byte = 0x01
    const val GT_CMD_TLV_TYPE_RX_ACK: Byte = 0x02

    /**
     * Specific command response NACK codes for:  GT_CMD_SET_PROPERTY
     */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_INVALID_PROP: Byte = 1
    /**
     * NACK values repeat across commands: 1 means INVALID_PROP here but INVALID_TOKEN for
     * SET_TOKEN. Always decode a NACK together with its command ID.
     */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_CHAN_SPEC_ERROR: Byte = 2
    const val GT_CMD_SET_PROPERTY_RSP_NACK_TX_POWER_ERROR: Byte = 3
    const val GT_CMD_SET_PROPERTY_RSP_NACK_LED_ERROR: Byte = 4
    const val GT_CMD_SET_PROPERTY_RSP_NACK_GEO_REGION_ERROR: Byte = 5
    const val GT_CMD_SET_PROPERTY_RSP_NACK_NET_MODE_ERROR: Byte = 6

    /**
     * Specific command response NACK codes for:  GT_CMD_GET_PROPERTY
     */
    const val GT_CMD_GET_PROPERTY_RSP_NACK_INVALID_PROP: Byte = 1

    /**
     * Specific command response NACK codes for:  GT_CMD_SET_TOKEN
     */
    const val GT_CMD_SET_TOKEN_RSP_NACK_INVALID_TOKEN: Byte = 1
    const val GT_CMD_SET_TOKEN_RSP_NACK_WRITE_ERROR: Byte = 2

    /**
     * Specific command response NACK codes for:  GT_CMD_SET_GID
     */
    const val GT_CMD_SET_GID_RSP_NACK_INVALID_LENGTH: Byte = 1

    const val GT_CMD_SET_GID_RSP_NACK_WRITE_ERROR: Byte = 2
    const val GT_CMD_SET_GID_RSP_NACK_INVALID_TOKEN: Byte = 3

    /**
     * Specific command response NACK codes for:  GT_CMD_RESET_GID
     */
    const val GT_CMD_RESET_GID_RSP_NACK_INVALID_LENGTH: Byte = 1

    const val GT_CMD_RESET_GID_RSP_NACK_ERASE_ERROR: Byte = 2

    /**
     * Specific command response NACK codes for:  GT_CMD_DELETE_GID
     */
    const val GT_CMD_DEL_GID_RSP_NACK_INVALID_LENGTH: Byte = 1

    const val GT_CMD_DEL_GID_RSP_NACK_ERASE_ERROR: Byte = 2

    /**
     * Specific command response NACK codes for:  GT_CMD_INITIATE_FW_IMAGE
     */
    const val GT_CMD_FW_INIT_RSP_NACK_INVALID_PARAM: Byte = 1
    const val GT_CMD_FW_INIT_RSP_NACK_ERROR: Byte = 2

    /**
     * Specific command response NACK codes for:  GT_CMD_DOWNLOAD_FW_IMAGE
     */
    const val GT_CMD_FW_DOWNLOAD_RSP_NACK_ERROR: Byte = 1

    /**
     * Specific command response NACK codes for:  GT_CMD_FINALIZE_FW_IMAGE
     */
    const val GT_CMD_FW_FINALIZE_RSP_NACK_INVALID_PARAM: Byte = 1
    const val GT_CMD_FW_FINALIZE_RSP_NACK_ERROR: Byte = 2

    /**
     * Specific command response NACK codes for:  GT_CMD_SEND_MESSAGE
     */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_OPERATION_MODE_INVALID: Byte = 0x01
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_DUPLICATE_MSG: Byte = 0x02
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_INVALID_HEADER: Byte = 0x03
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_RATE_LIMIT: Byte = 0x04
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_CONGESTION_LIMIT: Byte = 0x05
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_INVALID_TOKEN: Byte = 0x06

    /**
     * SEND_MESSAGE NACKs are grouped by prefix: TPORT at 0x01 to 0x06, NET at 0x0a to 0x0d, MAC at
     * 0x14. Values between the groups have no constant.
     */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_CFG_TRANSMIT_ORIG_DISABLE: Byte = 0x0a
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_QUEUE_FULL: Byte = 0x0b
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_MESSAGE_OVERRUN: Byte = 0x0c
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_PRIORITY_DROP: Byte = 0x0d

    const val GT_CMD_SEND_MESSAGE_RSP_NACK_MAC_TEMP_THRESHOLD_BACKOFF: Byte = 0x14

    /**
     * Specific command response NACK codes for:  GT_CMD_GET_FIRST_STORED_MSG
     */
    const val GT_CMD_GET_FIRST_STORED_MSG_RSP_NACK_NO_MSG: Byte = 0x01
    const val GT_CMD_GET_FIRST_STORED_MSG_RSP_NACK_NO_DATA: Byte = 0x02
    const val GT_CMD_GET_FIRST_STORED_MSG_RSP_NACK_TOO_BIG: Byte = 0x03

    /**
     * Specific command response NACK codes for:  GT_CMD_DELETE_FIRST_STORED_MSG
     */
    const val GT_CMD_DELETE_FIRST_STORED_MSG_RSP_NACK_NO_MSG: Byte = 0x01

    /**
     * Specific command response NACK codes for:  GT_CMD_DELETE_ALL_STORED_MSG
     */
    const val GT_CMD_DELETE_ALL_STORED_MSG_RSP_NACK_NO_MSG: Byte = 0x01

    /**
     * Specific command response NACK codes for:  GT_CMD_CHANNEL_SCAN
     */
    const val GT_CMD_CHANNEL_SCAN_RSP_NACK_INVALID_LENGTH: Byte = 1
    const val GT_CMD_CHANNEL_SCAN_RSP_NACK_INVALID_DATA: Byte = 2
    /**
     * This one is an Int, not a Byte, because 256 fits in neither a signed (max 127) nor an
     * unsigned (max 255) byte.
     */
    const val GT_MAX_CHANNEL_SCAN_SAMPLES = 256

    /**
     * Specific command response NACK codes for:  GT_CMD_GET_NOTIFICATION
     */
    const val GT_CMD_GET_NOTIFICATION_RSP_NACK_INVALID_CMD: Byte = 1

    /**
     * Specific command response NACK codes for:  GT_CMD_GET_DEVICE_ALERT
     */
    const val GT_CMD_GET_DEVICE_ALERT_RSP_NACK_INVALID_LENGTH: Byte = 1
    const val GT_CMD_GET_DEVICE_ALERT_RSP_NACK_NO_ALERT: Byte = 2

    /**
     * Specific command response NACK codes for:  IF_TEST
     */
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_SIZE: Byte = 3
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_DATA: Byte = 4
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_LENGTH: Byte = 1
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_MODE: Byte = 2

    /**
     * Notification codes
     */
    const val GT_NOTIFICATION_MESSAGE_AVAIL: Byte = 0x00
    const val GT_NOTIFICATION_ALERT: Byte = 0x01
    const val GT_NOTIFICATION_SYSTEM_ERROR: Byte = 0x02
    /**
     * Notification codes 3 and 4 have no constant here.
     */
    const val GT_NOTIFICATION_CHARGING: Byte = 0x05
    /**
     * Specific command response ALERT codes for:  DEVICE ALERT
     */
    const val GT_ALERT_JAMMED_CHANNEL: Byte = 0x00
    const val GT_ALERT_JAMMED_CHANNEL_TYPE_ID: Byte = 0x01
    const val GT_ALERT_BACK_PRESSURE: Byte = 0x01
    const val GT_ALERT_BACK_PRESSURE_TYPE_ID: Byte = 0x02
    const val GT_ALERT_DROP_MSG: Byte = 0x02
    const val GT_ALERT_DROP_MSG_TYPE_ID: Byte = 0x03
    const val GT_ALERT_ANTENNA_QUALITY: Byte = 0x03
    const val GT_ALERT_ANTENNA_QUALITY_TYPE_ID: Byte = 0x04
    const val GT_ALERT_INVALID: Byte = 0x04
    /**
     * Maximum Channel reported by the taldera Device
     */
    const val GT_MAX_CHANNEL_REPORTED: Byte = 0x40
    /**
     * Maximum DROP_MSG reported by the taldera Device
     */
    const val GT_ALERT_DROP_MSG_MAX_REPORTED: Byte = 0x10
    /**
     * 0x10 is 16, the same limit as for DROP_MSG.
     */
    const val GT_ALERT_ANTENNA_QUALITY_MAX_REPORTED: Byte = 0x10

    /**
     * Antenna Quality Related Calculation Constants
     */
    const val GT_ANTENNA_QUALITY_BAD_LIMIT: Byte = 0x01
    /**
     * The limits rise as 1, 2, 4, 6 from BAD to GOOD.
     */
    const val GT_ANTENNA_QUALITY_POOR_LIMIT: Byte = 0x02
    const val GT_ANTENNA_QUALITY_AVERAGE_LIMIT: Byte = 0x04
    const val GT_ANTENNA_QUALITY_GOOD_LIMIT: Byte = 0x06
    /**
     * 0xFF.toByte() is -1. A raw byte compared against this must be a Byte, or masked on both
     * sides, or the comparison fails.
     */
    const val GT_ANTENNA_QUALITY_UNKNOWN: Byte = 0xFF.toByte()
}
