/*
 * gt_codec.h - the radio codec of taldera-lib, without JNI.
 *
 * Frame building, reply checking, BLE DLE escaping, transport header packing and unpacking and
 * device alert extraction for the taldeRa radio. taldera-lib.c binds these to the Kotlin
 * Native* classes; the layouts follow com.taldera.sdk.Gt*StrVal and the unnamed/Gt*Constants.
 */
#ifndef GT_CODEC_H
#define GT_CODEC_H

#include <stdint.h>

/* gt_frame_type_e */
#define GT_FRAME_TYPE_USB 0
#define GT_FRAME_TYPE_BLE 3

/* GtFrameConstants */
#define GT_BLE_STX 0x02
#define GT_BLE_ETX 0x03
#define GT_BLE_DLE 0x10
#define GT_USB_BINARY_MARKER 0x7E
#define GT_FRAME_MAX_SIZE 300

/* GtCommandConstants / GtCommandPrivateConstants */
#define GT_CMD_ECHO 0
#define GT_CMD_SET_TOKEN 1
#define GT_CMD_SET_PROPERTY 2
#define GT_CMD_GET_PROPERTY 3
#define GT_CMD_GET_SYS_INFO 4
#define GT_CMD_SET_GID 5
#define GT_CMD_RESET_GID 6
#define GT_CMD_DELETE_GID 7
#define GT_CMD_INITIATE_FW_IMAGE 8
#define GT_CMD_DOWNLOAD_FW_IMAGE 9
#define GT_CMD_FINALIZE_FW_IMAGE 10
#define GT_CMD_SEND_MESSAGE 11
#define GT_CMD_GET_FIRST_STORED_MSG 12
#define GT_CMD_DELETE_FIRST_STORED_MSG 13
#define GT_CMD_DELETE_ALL_STORED_MSG 14
#define GT_CMD_STORE_EMERGENCY 15
#define GT_CMD_SEND_MORSE 16
#define GT_CMD_GET_NOTIFICATION 18
#define GT_CMD_GET_DEVICE_ALERT 19
#define GT_CMD_GET_FAULT_INFO 20
#define GT_CMD_GET_DDI 21
#define GT_CMD_GET_STAT 22
#define GT_CMD_CHANNEL_SCAN 30
#define GT_CMD_BER_TEST 31
#define GT_CMD_IF_TEST 32
#define GT_CMD_GET_CHANNEL_SCAN_DATA 34

#define GT_CMD_TLV_TYPE_RX_METADATA 1
#define GT_CMD_TLV_TYPE_RX_ACK 2

/* GtPropertyConstants / GtPropertyPrivateConstants */
#define GT_PROP_API_VERSION 0
#define GT_PROP_OPERATION_MODE 1
#define GT_PROP_LED_STATE 2
#define GT_PROP_EMERGENCY_BEACON 3
#define GT_PROP_X_CAPABLE 4
#define GT_PROP_POWER_BW 16
#define GT_PROP_CHANNEL_SPEC 17
#define GT_PROP_GEO_REGION 18
#define GT_PROP_NETWORK_MODE 24
#define GT_PROP_MASK_RATE 224
#define GT_PROP_NETWORK_FLOOD 232
#define GT_PROP_MAC_MODE 240
#define GT_PROP_RSSI 241

/* taldera_transport_message_type_e */
#define GT_MESSAGE_TYPE_PRIVATE 0
#define GT_MESSAGE_TYPE_GROUP 1
#define GT_MESSAGE_TYPE_BROADCAST 2
#define GT_MESSAGE_TYPE_EMERGENCY 3

/* GtTransportStrVal: common header, plus two destination bytes for unicast/multicast */
#define GT_TPORT_COMMON_HEADER_SIZE 10
#define GT_TPORT_UNIMULTI_HEADER_SIZE 12
/* The unpacked header read by GTMessageData: 1+1+1+1+1+2+1+1+1+1+2+2+2+2 */
#define GT_TPORT_UNPACKED_HEADER_SIZE 19
#define TRANSPORT_CURRENT_HEADER_VERSION 0

/* Device alert type ids (GT_ALERT_*_TYPE_ID) and the Kotlin alert result buffer size */
#define GT_ALERT_JAMMED_CHANNEL_TYPE_ID 1
#define GT_ALERT_BACK_PRESSURE_TYPE_ID 2
#define GT_ALERT_DROP_MSG_TYPE_ID 3
#define GT_ALERT_ANTENNA_QUALITY_TYPE_ID 4
#define GT_ALERT_OPERATION_MODE_TYPE_ID 5
#define GT_ALERT_EMERGENCY_BEACON_TYPE_ID 6
#define GT_ALERT_RESULT_SIZE 5

/* GtSdkErrnoConstants */
#define GT_SUCCESS 0
#define GT_BUILD_BUFFER_OVERRUN (-1)
#define GT_BUILD_NULL_CMD_PTR (-4)
#define GT_BUILD_NULL_MSG_PTR (-6)
#define GT_BUILD_INVALID_PARAM (-7)
#define GT_BUILD_FRAME_OVERFLOW (-8)
#define GT_BLE_INSERT_DLE_BUFFER_OVERRUN (-9)
#define GT_BLE_EXTRACT_DLE_ERROR (-10)
#define GT_EXTRACT_NULL_RSP_PTR (-12)
#define GT_EXTRACT_INVALID_SIZE (-13)
#define GT_STORE_EMERGENCY_MSG_INVALID_TYPE (-16)
#define GT_TPORT_UNSUPORTED_VERSION (-19)

/* Returned by the reply checker for anything that is not a well-formed reply to the command:
 * GTResponseCode maps 255 to INVALID_DATA. */
#define GT_RSP_INVALID_DATA 0xFF

void gt_set_frame_type(int frameType);
int gt_get_frame_type(void);

uint16_t gt_crc16(const uint8_t *data, int length);
uint16_t gt_hash_gid(int64_t gid);

int gt_build_frame(uint8_t commandId, const uint8_t *payload, int payloadLength,
                   uint8_t *out, int outSize);
int gt_ble_extract_dle(uint8_t *frame, int length);
int gt_check_response(const uint8_t *command, int commandSize, const uint8_t *response,
                      int responseLength, uint16_t *dataIndex, uint16_t *dataLength);

int gt_build_transport_header(int messageType, int isPeriodic, int priority, int64_t destination,
                              uint8_t *out);
int gt_unpack_transport_header(const uint8_t *message, int length, uint8_t *out);

typedef struct {
    uint8_t *result;        /* GT_ALERT_RESULT_SIZE bytes */
    uint8_t *jammed;        /* channel id, rssi pairs */
    int jammedSize;
    int jammedLength;
    uint8_t *dropMsg;       /* reason, msg id (2) triples */
    int dropMsgSize;
    int dropMsgLength;
    uint8_t *antenna;       /* quality, msg id (2) triples */
    int antennaSize;
    int antennaLength;
} gt_alert_buffers;

int gt_extract_alerts(const uint8_t *data, int length, gt_alert_buffers *alerts);

#endif
