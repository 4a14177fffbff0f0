/*
 * gt_codec.c - the radio codec of taldera-lib, without JNI (see gt_codec.h).
 *
 * Frame (both framings carry the same body):
 *   body = command_id, seq_num, payload..., crc_h, crc_l
 *   USB: 0x7E, length_h, length_l, body        length = number of body bytes
 *   BLE: DLE, STX, body with every DLE doubled, DLE, ETX
 * The CRC is CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF, no reflection, no final xor) over
 * command_id .. last payload byte, unescaped, sent high byte first. The code names no polynomial,
 * so this common one is used.
 * A reply has the same framing; its payload starts with the status byte (0 = ACK, else the NACK
 * code of that command), followed by the reply data.
 */
#include <string.h>

#include "gt_codec.h"

static int frameType = GT_FRAME_TYPE_BLE;

/* Own sequence number, one per built frame; the reply carries it back. */
static uint8_t sequenceNumber = 0;

/* Own 12-bit transport message id, one per built message header. */
static uint16_t messageId = 0;

void gt_set_frame_type(int type)
{
    frameType = type;
}

int gt_get_frame_type(void)
{
    return frameType;
}

uint16_t gt_crc16(const uint8_t *data, int length)
{
    uint16_t crc = 0xFFFF;
    int i;
    int bit;

    for (i = 0; i < length; i++) {
        crc ^= (uint16_t)(data[i] << 8);
        for (bit = 0; bit < 8; bit++) {
            if (crc & 0x8000) {
                crc = (uint16_t)((crc << 1) ^ 0x1021);
            } else {
                crc = (uint16_t)(crc << 1);
            }
        }
    }
    return crc;
}

/* The 16-bit short form of a GID: the CRC above over its 8 bytes, high byte first. */
uint16_t gt_hash_gid(int64_t gid)
{
    uint8_t bytes[8];
    uint64_t value = (uint64_t)gid;
    int i;

    for (i = 7; i >= 0; i--) {
        bytes[i] = (uint8_t)(value & 0xFF);
        value >>= 8;
    }
    return gt_crc16(bytes, 8);
}

int gt_build_frame(uint8_t commandId, const uint8_t *payload, int payloadLength,
                   uint8_t *out, int outSize)
{
    uint8_t body[GT_FRAME_MAX_SIZE];
    int bodyLength;
    uint16_t crc;
    int n;
    int i;

    if (out == NULL) {
        return GT_BUILD_NULL_CMD_PTR;
    }
    if (payloadLength < 0 || (payloadLength > 0 && payload == NULL)) {
        return GT_BUILD_INVALID_PARAM;
    }
    /* 3 bytes of USB header, command id, sequence number and 2 CRC bytes around the payload */
    if (payloadLength > GT_FRAME_MAX_SIZE - 7) {
        return GT_BUILD_FRAME_OVERFLOW;
    }

    sequenceNumber++;
    body[0] = commandId;
    body[1] = sequenceNumber;
    if (payloadLength > 0) {
        memcpy(body + 2, payload, (size_t)payloadLength);
    }
    bodyLength = 2 + payloadLength;
    crc = gt_crc16(body, bodyLength);
    body[bodyLength++] = (uint8_t)(crc >> 8);
    body[bodyLength++] = (uint8_t)(crc & 0xFF);

    if (frameType == GT_FRAME_TYPE_USB) {
        if (3 + bodyLength > outSize) {
            return GT_BUILD_BUFFER_OVERRUN;
        }
        out[0] = GT_USB_BINARY_MARKER;
        out[1] = (uint8_t)(bodyLength >> 8);
        out[2] = (uint8_t)(bodyLength & 0xFF);
        memcpy(out + 3, body, (size_t)bodyLength);
        return 3 + bodyLength;
    }

    if (outSize < 4) {
        return GT_BLE_INSERT_DLE_BUFFER_OVERRUN;
    }
    n = 0;
    out[n++] = GT_BLE_DLE;
    out[n++] = GT_BLE_STX;
    for (i = 0; i < bodyLength; i++) {
        if (n + (body[i] == GT_BLE_DLE ? 2 : 1) + 2 > outSize) {
            return GT_BLE_INSERT_DLE_BUFFER_OVERRUN;
        }
        out[n++] = body[i];
        if (body[i] == GT_BLE_DLE) {
            out[n++] = GT_BLE_DLE;
        }
    }
    out[n++] = GT_BLE_DLE;
    out[n++] = GT_BLE_ETX;
    return n;
}

/*
 * Undoubles the DLEs of a BLE frame in place. The result keeps DLE STX in front and DLE ETX at
 * the end (bytes after the first DLE ETX are dropped). Returns the new length.
 */
int gt_ble_extract_dle(uint8_t *frame, int length)
{
    int n = 2;
    int i = 2;

    if (frame == NULL) {
        return GT_EXTRACT_NULL_RSP_PTR;
    }
    if (length < 4 || frame[0] != GT_BLE_DLE || frame[1] != GT_BLE_STX) {
        return GT_BLE_EXTRACT_DLE_ERROR;
    }
    while (i < length) {
        if (frame[i] != GT_BLE_DLE) {
            frame[n++] = frame[i++];
            continue;
        }
        if (i + 1 >= length) {
            return GT_BLE_EXTRACT_DLE_ERROR;
        }
        if (frame[i + 1] == GT_BLE_DLE) {
            frame[n++] = GT_BLE_DLE;
            i += 2;
        } else if (frame[i + 1] == GT_BLE_ETX) {
            frame[n++] = GT_BLE_DLE;
            frame[n++] = GT_BLE_ETX;
            return n;
        } else {
            return GT_BLE_EXTRACT_DLE_ERROR;
        }
    }
    return GT_BLE_EXTRACT_DLE_ERROR;
}

/* The index-th unescaped body byte of a BLE frame as it was sent. */
static int ble_body_byte(const uint8_t *frame, int size, int index, uint8_t *value)
{
    int i = 2;
    int k;

    for (k = 0; k <= index; k++) {
        if (i >= size) {
            return 0;
        }
        *value = frame[i];
        i += (frame[i] == GT_BLE_DLE) ? 2 : 1;
    }
    return 1;
}

/*
 * Checks a reply (BLE already unescaped) against the command frame it answers: framing, length,
 * CRC, command id and sequence number. Returns the status byte, or GT_RSP_INVALID_DATA; on
 * success dataIndex/dataLength give where the reply data (after the status byte) lies.
 */
int gt_check_response(const uint8_t *command, int commandSize, const uint8_t *response,
                      int responseLength, uint16_t *dataIndex, uint16_t *dataLength)
{
    uint8_t commandId;
    uint8_t commandSeq;
    int bodyStart;
    int crcIndex;
    uint16_t crc;

    *dataIndex = 0;
    *dataLength = 0;
    if (command == NULL || response == NULL) {
        return GT_RSP_INVALID_DATA;
    }

    if (frameType == GT_FRAME_TYPE_USB) {
        if (commandSize < 5) {
            return GT_RSP_INVALID_DATA;
        }
        commandId = command[3];
        commandSeq = command[4];
        /* marker, length (2), command id, seq, status, crc (2) */
        if (responseLength < 8 || response[0] != GT_USB_BINARY_MARKER) {
            return GT_RSP_INVALID_DATA;
        }
        if (((response[1] << 8) | response[2]) != responseLength - 3) {
            return GT_RSP_INVALID_DATA;
        }
        bodyStart = 3;
        crcIndex = responseLength - 2;
    } else {
        if (commandSize < 2 || !ble_body_byte(command, commandSize, 0, &commandId)
                || !ble_body_byte(command, commandSize, 1, &commandSeq)) {
            return GT_RSP_INVALID_DATA;
        }
        /* DLE, STX, command id, seq, status, crc (2), DLE, ETX */
        if (responseLength < 9 || response[0] != GT_BLE_DLE || response[1] != GT_BLE_STX
                || response[responseLength - 2] != GT_BLE_DLE
                || response[responseLength - 1] != GT_BLE_ETX) {
            return GT_RSP_INVALID_DATA;
        }
        bodyStart = 2;
        crcIndex = responseLength - 4;
    }

    crc = gt_crc16(response + bodyStart, crcIndex - bodyStart);
    if (response[crcIndex] != (uint8_t)(crc >> 8) || response[crcIndex + 1] != (uint8_t)(crc & 0xFF)) {
        return GT_RSP_INVALID_DATA;
    }
    if (response[bodyStart] != commandId || response[bodyStart + 1] != commandSeq) {
        return GT_RSP_INVALID_DATA;
    }

    *dataIndex = (uint16_t)(bodyStart + 3);
    *dataLength = (uint16_t)(crcIndex - (bodyStart + 3));
    return response[bodyStart + 2];
}

static int is_unimulti(int messageType)
{
    return messageType == GT_MESSAGE_TYPE_PRIVATE || messageType == GT_MESSAGE_TYPE_GROUP;
}

/*
 * Packs the transport header of an outgoing message (GtTransportStrVal, GtTransportConstants):
 *   [0] version (7-4), message type (3-2), priority (1-0)
 *   [1] is last packet (7), repetition counter (6-5), reserved (4), segment sequence high (3-0)
 *   [2] segment sequence low
 *   [3] is ack (7), requires ack (6), is periodic (5), tl originated (4), message id high (3-0)
 *   [4] message id low
 *   [5] reserved, [6-7] app id, [8-9] origin GID hash (the radio fills it)
 *   [10-11] destination GID hash, private and group messages only
 * Returns the header size.
 */
int gt_build_transport_header(int messageType, int isPeriodic, int priority, int64_t destination,
                              uint8_t *out)
{
    uint16_t destinationHash;

    messageId = (uint16_t)((messageId + 1) & 0x0FFF);
    out[0] = (uint8_t)((TRANSPORT_CURRENT_HEADER_VERSION << 4) | ((messageType & 0x03) << 2)
                       | (priority & 0x03));
    out[1] = 0x80;
    out[2] = 0x00;
    out[3] = (uint8_t)((is_unimulti(messageType) ? 0x40 : 0x00) | (isPeriodic ? 0x20 : 0x00)
                       | ((messageId >> 8) & 0x0F));
    out[4] = (uint8_t)(messageId & 0xFF);
    memset(out + 5, 0, 5);
    if (!is_unimulti(messageType)) {
        return GT_TPORT_COMMON_HEADER_SIZE;
    }
    destinationHash = gt_hash_gid(destination);
    out[10] = (uint8_t)(destinationHash >> 8);
    out[11] = (uint8_t)(destinationHash & 0xFF);
    return GT_TPORT_UNIMULTI_HEADER_SIZE;
}

/*
 * Unpacks the transport header at the start of a received message into the 19 bytes that
 * GTMessageData reads (16-bit fields high byte first). Returns the packed header size, which is
 * where the rest of the message (payload or ACK TLV, then the RX metadata TLV) starts.
 */
int gt_unpack_transport_header(const uint8_t *message, int length, uint8_t *out)
{
    int messageType;
    int headerSize;

    memset(out, 0, GT_TPORT_UNPACKED_HEADER_SIZE);
    if (message == NULL || length < GT_TPORT_COMMON_HEADER_SIZE) {
        return GT_EXTRACT_INVALID_SIZE;
    }
    if ((message[0] >> 4) != TRANSPORT_CURRENT_HEADER_VERSION) {
        return GT_TPORT_UNSUPORTED_VERSION;
    }
    messageType = (message[0] >> 2) & 0x03;
    headerSize = is_unimulti(messageType) ? GT_TPORT_UNIMULTI_HEADER_SIZE : GT_TPORT_COMMON_HEADER_SIZE;
    if (length < headerSize) {
        return GT_EXTRACT_INVALID_SIZE;
    }

    out[0] = (uint8_t)(message[0] >> 4);
    out[1] = (uint8_t)messageType;
    out[2] = (uint8_t)(message[0] & 0x03);
    out[3] = (uint8_t)(message[1] >> 7);
    out[4] = (uint8_t)((message[1] >> 5) & 0x03);
    out[5] = (uint8_t)(message[1] & 0x0F);
    out[6] = message[2];
    out[7] = (uint8_t)(message[3] >> 7);
    out[8] = (uint8_t)((message[3] >> 6) & 0x01);
    out[9] = (uint8_t)((message[3] >> 5) & 0x01);
    out[10] = (uint8_t)((message[3] >> 4) & 0x01);
    out[11] = (uint8_t)(message[3] & 0x0F);
    out[12] = message[4];
    out[13] = message[6];
    out[14] = message[7];
    out[15] = message[8];
    out[16] = message[9];
    if (headerSize == GT_TPORT_UNIMULTI_HEADER_SIZE) {
        out[17] = message[10];
        out[18] = message[11];
    }
    return headerSize;
}

/* Copies whole records of recordSize bytes, as many as fit. Returns the bytes copied. */
static int copy_records(uint8_t *to, int toSize, const uint8_t *from, int length, int recordSize)
{
    int count = length < toSize ? length : toSize;

    count -= count % recordSize;
    memcpy(to, from, (size_t)count);
    return count;
}

/*
 * Device alert data (GT_Cmd_Alert_Response): available alert bits, remaining alert bits, then
 * alert TLVs {type id, value length, value}. Fills the Kotlin alert buffers:
 *   result: [0] available bits, [1] back pressure level, [2] back pressure pacing (s),
 *           [3] operation mode, [4] emergency beacon state
 *   jammed: (channel id, rssi) pairs; dropMsg, antenna: (reason or quality, msg id h, msg id l)
 */
int gt_extract_alerts(const uint8_t *data, int length, gt_alert_buffers *alerts)
{
    int i = 2;

    memset(alerts->result, 0, GT_ALERT_RESULT_SIZE);
    memset(alerts->jammed, 0, (size_t)alerts->jammedSize);
    memset(alerts->dropMsg, 0, (size_t)alerts->dropMsgSize);
    memset(alerts->antenna, 0, (size_t)alerts->antennaSize);
    alerts->jammedLength = 0;
    alerts->dropMsgLength = 0;
    alerts->antennaLength = 0;

    if (data == NULL || length < 2) {
        return GT_EXTRACT_INVALID_SIZE;
    }
    alerts->result[0] = data[0];

    while (i + 2 <= length) {
        int type = data[i];
        int valueLength = data[i + 1];
        const uint8_t *value = data + i + 2;

        if (i + 2 + valueLength > length) {
            return GT_EXTRACT_INVALID_SIZE;
        }
        switch (type) {
        case GT_ALERT_JAMMED_CHANNEL_TYPE_ID:
            alerts->jammedLength = copy_records(alerts->jammed, alerts->jammedSize, value, valueLength, 2);
            break;
        case GT_ALERT_BACK_PRESSURE_TYPE_ID:
            if (valueLength >= 2) {
                alerts->result[1] = value[0];
                alerts->result[2] = value[1];
            }
            break;
        case GT_ALERT_DROP_MSG_TYPE_ID:
            alerts->dropMsgLength = copy_records(alerts->dropMsg, alerts->dropMsgSize, value, valueLength, 3);
            break;
        case GT_ALERT_ANTENNA_QUALITY_TYPE_ID:
            alerts->antennaLength = copy_records(alerts->antenna, alerts->antennaSize, value, valueLength, 3);
            break;
        case GT_ALERT_OPERATION_MODE_TYPE_ID:
            if (valueLength >= 1) {
                alerts->result[3] = value[0];
            }
            break;
        case GT_ALERT_EMERGENCY_BEACON_TYPE_ID:
            if (valueLength >= 1) {
                alerts->result[4] = value[0];
            }
            break;
        default:
            break;
        }
        i += 2 + valueLength;
    }
    return GT_SUCCESS;
}
