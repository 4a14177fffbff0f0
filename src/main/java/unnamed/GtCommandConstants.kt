package unnamed

/**
 * NACK codes are scoped per command, so one number means different things under different
 * commands; read a NACK together with the command it answers. GT_CMD_RSP_ACK, 0, marks success.
 */
object GtCommandConstants {
    /** Max number of sampling pulled from SDK. */
    const val GT_MAX_CHANNEL_SCAN_SAMPLES: Int = 256

    /** Maximum number of channels reported */
    const val GT_MAX_CHANNEL_REPORTED: Byte = 64

    /**
     * Command codes are not listed in numeric order (SET_PROPERTY 2 follows GET_PROPERTY 3,
     * CHANNEL_SCAN 30 follows IF_TEST 32). Codes 16, 22 to 24 and 31 are taken in
     * GtCommandPrivateConstants; 17 and 25 to 29 are assigned in neither object. Check a new code
     * against both.
     */
    const val GT_CMD_ECHO: Byte = 0
    const val GT_CMD_SET_TOKEN: Byte = 1
    const val GT_CMD_GET_PROPERTY: Byte = 3
    const val GT_CMD_SET_PROPERTY: Byte = 2
    const val GT_CMD_GET_SYS_INFO: Byte = 4
    const val GT_CMD_SET_GID: Byte = 5
    const val GT_CMD_RESET_GID: Byte = 6
    const val GT_CMD_DELETE_GID: Byte = 7
    /**
     * Firmware update runs as three commands, INITIATE, DOWNLOAD and FINALIZE (8 to 10), each with
     * its own NACK set below.
     */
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
    const val GT_CMD_GET_FAULT_INFO: Byte = 20
    const val GT_CMD_GET_DDI: Byte = 21
    const val GT_CMD_IF_TEST: Byte = 32
    /**
     * Scan data from command 34 depends on a scan started with command 30, as the DATA_NOT_READY
     * and SCAN_NOT_INITIATED NACKs below show.
     */
    const val GT_CMD_CHANNEL_SCAN: Byte = 30
    const val GT_CMD_GET_CHANNEL_SCAN_DATA: Byte = 34
    const val GT_CMD_GET_LOGS: Byte = 35

    /** Frame Header */
    const val GT_CMD_TLV_TYPE_RX_ACK: Byte = 2
    /**
     * TLV type codes, a separate number space from command codes: RX_METADATA is 1, RX_ACK is 2.
     */
    const val GT_CMD_TLV_TYPE_RX_METADATA: Byte = 1

    /** Command Response */
    const val GT_CMD_RSP_ACK: Byte = 0

    /** Set Token */
    /** PRO_NO was not provided or incorrect length or PRO_NO had checksum error */
    const val GT_CMD_SET_TOKEN_RSP_NACK_INVALID_TOKEN: Byte = 1
    /** PRO_NO failed write to secure element */
    const val GT_CMD_SET_TOKEN_RSP_NACK_WRITE_ERROR: Byte = 2

    /** Set Property */
    /** Property was not defined or value was not provided */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_INVALID_PROP: Byte = 1
    /** Channel setup failed */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_CHAN_SPEC_ERROR: Byte = 2
    /** Tx Power setup failed */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_TX_POWER_ERROR: Byte = 3
    /** Led Control failed */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_LED_ERROR: Byte = 4
    /** Region setup failed */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_GEO_REGION_ERROR: Byte = 5
    /** Network mode setup failed */
    const val GT_CMD_SET_PROPERTY_RSP_NACK_NET_MODE_ERROR: Byte = 6

    /** Set GID */
    /** GID was invalid or missing or does not have correct length */
    const val GT_CMD_SET_GID_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** GID failed write to secure element */
    const val GT_CMD_SET_GID_RSP_NACK_WRITE_ERROR: Byte = 2
    /**
     * Token NACK for Set GID is 3, while Set Token reports a bad token as 1; the two codes are not
     * interchangeable.
     */
    const val GT_CMD_SET_GID_RSP_NACK_INVALID_TOKEN: Byte = 3

    /** Reset GID */
    /** Invalid Length */
    const val GT_CMD_RESET_GID_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** Erase failed */
    const val GT_CMD_RESET_GID_RSP_NACK_ERASE_ERROR: Byte = 2

    /** Delete GID */
    /** Invalid Length */
    const val GT_CMD_DEL_GID_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** Erase failed */
    const val GT_CMD_DEL_GID_RSP_NACK_ERASE_ERROR: Byte = 2

    /** Firmware Image */
    /** Error from KW40 */
    const val GT_CMD_FW_INIT_RSP_NACK_INVALID_PARAM: Byte = 1
    /** KW40 failed to exec init */
    const val GT_CMD_FW_INIT_RSP_NACK_ERROR: Byte = 2

    /** Firmware Download */
    /** Firmware Download Failed */
    const val GT_CMD_FW_DOWNLOAD_RSP_NACK_ERROR: Byte = 1
    /** Maximum Firmware Download packet size in bytes */
    const val GT_FW_MAX_PACKET_SIZE: Byte = -6

    /** Firmware Finalization */
    /** Error from KW40 */
    const val GT_CMD_FW_FINALIZE_RSP_NACK_INVALID_PARAM: Byte = 1
    /** KW40 failed to exec finalize */
    const val GT_CMD_FW_FINALIZE_RSP_NACK_ERROR: Byte = 2

    /** Send Message */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_OPERATION_MODE_INVALID: Byte = 1
    /**
     * Send Message NACKs are declared out of order (2, 5, 4, then 3 below); match on value, never
     * on position.
     */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_DUPLICATE_MSG: Byte = 2
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_CONGESTION_LIMIT: Byte = 5
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_RATE_LIMIT: Byte = 4
    /** Invalid FrameHeader or it has not been set */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_INVALID_HEADER: Byte = 3
    /** Invalid Token has been submitted */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_INVALID_TOKEN: Byte = 6
    /** Invalid Geocast ID has been submitted */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_TPORT_INVALID_GID: Byte = 7
    /**
     * TPORT codes run 2 to 7, NET codes 10 to 13 and the MAC code is 20; 8, 9 and 14 to 19 are not
     * assigned.
     */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_CFG_TRANSMIT_ORIG_DISABLE: Byte = 10
    /** No Queue space available at KW40 */
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_QUEUE_FULL: Byte = 11
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_MESSAGE_OVERRUN: Byte = 12
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_NET_PRIORITY_DROP: Byte = 13
    const val GT_CMD_SEND_MESSAGE_RSP_NACK_MAC_TEMP_THRESHOLD_BACKOFF: Byte = 20

    /** Get First Stored Message */
    /** Get FirstStore Message was issued when no store message was available */
    const val GT_CMD_GET_FIRST_STORED_MSG_RSP_NACK_NO_MSG: Byte = 1
    /** No data was returned for this command. A successful ACK has more data for the transaction */
    const val GT_CMD_GET_FIRST_STORED_MSG_RSP_NACK_NO_DATA: Byte = 2
    /** Stored message too big */
    const val GT_CMD_GET_FIRST_STORED_MSG_RSP_NACK_TOO_BIG: Byte = 3

    /** Delete First Stored Message */
    const val GT_CMD_DELETE_FIRST_STORED_MSG_RSP_NACK_NO_MSG: Byte = 1

    /** Delete All Stored Messages */
    const val GT_CMD_DELETE_ALL_STORED_MSG_RSP_NACK_NO_MSG: Byte = 1

    /** Get Notification */
    /** Invalid Notification Request */
    const val GT_CMD_GET_NOTIFICATION_RSP_NACK_INVALID_CMD: Byte = 1

    /** Get Device Alert */
    /** Invalid length */
    const val GT_CMD_GET_DEVICE_ALERT_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** No Alert */
    const val GT_CMD_GET_DEVICE_ALERT_RSP_NACK_NO_ALERT: Byte = 2

    /** Get Fault Info */
    /** Invalid length */
    const val GT_CMD_GET_FAULT_INFO_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** Error getting FaultInfo */
    const val GT_CMD_GET_FAULT_INFO_RSP_NACK_ERROR: Byte = 2

    /** Get DDI Info */
    /** Invalid length */
    const val GT_CMD_GET_DDI_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** Error getting DDI */
    const val GT_CMD_GET_DDI_RSP_NACK_ERROR: Byte = 2

    /** Interference Test */
    /** Invalid CMD Length has been sent */
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** Invalid Mode has been sent in Test Command */
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_MODE: Byte = 2
    /** Invalid size of data has been sent in the send_t_data TLV */
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_SIZE: Byte = 3
    /** Test data unavailable */
    const val GT_CMD_IF_TEST_RSP_NACK_DATA_UNAVAILABLE: Byte = 3
    /** Invalid data has been sent in the send_t_data TLV */
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_DATA: Byte = 4
    /** Invalid Packet Type has been submitted in the send_t_data TLV */
    const val GT_CMD_IF_TEST_RSP_NACK_INVALID_PACKET: Byte = 4

    /** Channel Scan */
    /** Invalid CMD Length has been sent */
    const val GT_CMD_CHANNEL_SCAN_RSP_NACK_INVALID_LENGTH: Byte = 1

    /** Get Channel Scan Data */
    /** Invalid CMD Length has been sent */
    const val GT_CMD_GET_CHANNEL_SCAN_DATA_NACK_INVALID_LENGTH: Byte = 1
    /** Invalid data being passed in the TLV and / or has incorrect length */
    const val GT_CMD_GET_CHANNEL_SCAN_DATA_RSP_NACK_INVALID_DATA: Byte = 2
    /** Channel sampling data either not available yet or user hasn't initiate the scan from previous step */
    const val GT_CMD_GET_CHANNEL_SCAN_DATA_RSP_NACK_DATA_NOT_READY: Byte = 3
    /** Channel sampling data is stale */
    const val GT_CMD_GET_CHANNEL_SCAN_DATA_RSP_NACK_DATA_STALE: Byte = 4
    /** Issue with sampling during the last invoke of the channel scan */
    const val GT_CMD_GET_CHANNEL_SCAN_DATA_RSP_NACK_SCAN_ERROR: Byte = 5
    /** Firmware has not initiated the sampling from previous step yet */
    const val GT_CMD_GET_CHANNEL_SCAN_DATA_RSP_NACK_SCAN_NOT_INITIATED: Byte = 6

    /** Get Logs */
    /** Invalid CMD Length has been sent */
    const val GT_CMD_GET_LOGS_RSP_NACK_INVALID_LENGTH: Byte = 1
    /** Invalid parameter has been sent */
    const val GT_CMD_GET_LOGS_RSP_NACK_INVALID_PARAM: Byte = 2
    /** Maximum Get Logs data packet size in bytes */
    const val GT_GET_LOGS_DATA_PACKET_SIZE_MAX: Byte = -6

    /** System Errors */
    /** Health Checks failed on RF subsystem */
    const val GT_SYSTEM_ERROR_BACKEND_BAD: Byte = 0
    /** Health Checks failed on RF subsystem Transmitter */
    const val GT_SYSTEM_ERROR_TX_BAD: Byte = 1
    /** Health Checks failed on ANTENNA */
    const val GT_SYSTEM_ERROR_ANTENNA_BAD: Byte = 2
    /** Health Checks failed on FLASH */
    const val GT_SYSTEM_ERROR_FLASH_BAD: Byte = 3
    /** Health Checks failed on BLE */
    const val GT_SYSTEM_ERROR_BLE_BAD: Byte = 4
    /** State of the temperature sensor */
    const val GT_SYSTEM_ERROR_THERM: Byte = 5
    /** State when thermal throttling occurs */
    const val GT_SYSTEM_ERROR_THERM_THROTTLE: Byte = 6
    /** Last element */
    const val GT_SYSTEM_ERROR_LAST: Byte = 7

    /** States of Notification */
    /** Notification Source Type Message Available */
    const val GT_NOTIFICATION_MESSAGE_AVAIL: Byte = 0
    /** Notification Alert */
    const val GT_NOTIFICATION_ALERT: Byte = 1
    /** Notification SystemErrors */
    const val GT_NOTIFICATION_SYSTEM_ERROR: Byte = 2
    /** Notification DDI Availability */
    const val GT_NOTIFICATION_DDI_AVAIL: Byte = 3
    /** Notification BDI Availability */
    const val GT_NOTIFICATION_BDI_AVAIL: Byte = 4
    /** Notification State of the battery changed */
    const val GT_NOTIFICATION_CHARGING: Byte = 5

    /**
     * Mesh and PRO serial numbers differ in length, 10 versus 12, so size each buffer by kind.
     */
    const val GT_MESH_SERIAL_NO_LEN: Byte = 10
    const val GT_PRO_SERIAL_NO_LEN: Byte = 12

    /** Device Alerts Types */
    /** State of the Jammed Channel */
    const val GT_ALERT_JAMMED_CHANNEL: Byte = 0
    /**
     * Each alert has an alert code (0 to 5) and a type ID that is always the code plus one, e.g.
     * BACK_PRESSURE is 1 with type ID 2. GT_ALERT_INVALID, 6, is one past the last code and has no
     * type ID.
     */
    const val GT_ALERT_JAMMED_CHANNEL_TYPE_ID: Byte = 1
    /** State of the Receiver Back Pressure */
    const val GT_ALERT_BACK_PRESSURE: Byte = 1
    const val GT_ALERT_BACK_PRESSURE_TYPE_ID: Byte = 2
    const val GT_ALERT_DROP_MSG: Byte = 2
    const val GT_ALERT_DROP_MSG_TYPE_ID: Byte = 3
    const val GT_ALERT_ANTENNA_QUALITY: Byte = 3
    const val GT_ALERT_ANTENNA_QUALITY_TYPE_ID: Byte = 4
    const val GT_ALERT_OPERATION_MODE: Byte = 4
    const val GT_ALERT_OPERATION_MODE_TYPE_ID: Byte = 5
    const val GT_ALERT_EMERGENCY_BEACON: Byte = 5
    const val GT_ALERT_EMERGENCY_BEACON_TYPE_ID: Byte = 6
    const val GT_ALERT_INVALID: Byte = 6

    /** Signal Quality Levels */
    const val GT_ANTENNA_QUALITY_UNKNOWN: Byte = -1
    /**
     * Limits rise 1, 2, 4, 6. UNKNOWN, -1, is below every limit, so test for it before comparing a
     * reading against them.
     */
    const val GT_ANTENNA_QUALITY_BAD_LIMIT: Byte = 1
    const val GT_ANTENNA_QUALITY_POOR_LIMIT: Byte = 2
    const val GT_ANTENNA_QUALITY_AVERAGE_LIMIT: Byte = 4
    const val GT_ANTENNA_QUALITY_GOOD_LIMIT: Byte = 6
    /**
     * 16 lies above every limit and is not part of the threshold series.
     */
    const val GT_ANTENNA_QUALITY_MAX_REPORTED: Byte = 16

    /** Maximum number of dropped message entries reported */
    const val GT_ALERT_DROP_MSG_MAX_REPORTED: Byte = 16
}
