/*
 * taldera-lib - the app's radio codec, as the JNI library that
 * com.taldera.android.sdk.NativeInterface loads with System.loadLibrary("taldera-lib").
 *
 * It implements the external functions of NativeInterface, NativeCommands, NativeProperties,
 * NativeMessages, NativeDeviceAlerts and GIDUtils. The Kotlin side hands over its direct
 * ByteBuffers once (nativeSet*Buffer); every call then passes only scalars and lengths:
 *   - builders read their parameters from the u8/u32/u64 buffers (native byte order) and write
 *     the frame at the start of the command buffer, returning its length (negative on error);
 *   - nativeCheckCommandResponse compares the reply in the response buffer with the command in
 *     the command buffer and writes data index and data length as u16 values 0 and 1 of the
 *     u16 buffer;
 *   - nativeBleExtractDleFromResponse and nativeDeserializeMessage work on the u8 buffer (the
 *     unpacked transport header goes to the command buffer);
 *   - nativeGetPropExtractAlerts fills the alert buffers and sets their limits.
 * The frame and message layouts are in gt_codec.c.
 *
 * Build (all .c files of src/main/c): gcc -shared -fPIC -I$JAVA_HOME/include
 *     -I$JAVA_HOME/include/linux -o libtaldera-lib.so <the .c files>
 */
#include <jni.h>
#include <string.h>

#include "gt_codec.h"

#define PAYLOAD_MAX GT_FRAME_MAX_SIZE

static uint8_t *commandBuffer;
static int commandBufferSize;
static uint8_t *responseBuffer;
static int responseBufferSize;
static uint8_t *u8Buffer;
static int u8BufferSize;
static uint8_t *u16Buffer;
static int u16BufferSize;
static uint8_t *u32Buffer;
static int u32BufferSize;
static uint8_t *u64Buffer;
static int u64BufferSize;

/* The alert buffers are also kept as objects: extraction sets their limits to what it wrote. */
static jobject alertResultObject;
static jobject jammedObject;
static jobject dropMsgObject;
static jobject antennaObject;
static gt_alert_buffers alertBuffers;
static jmethodID bufferLimit;

static uint8_t *buffer_address(JNIEnv *env, jobject byteBuffer)
{
    return byteBuffer == NULL ? NULL : (uint8_t *)(*env)->GetDirectBufferAddress(env, byteBuffer);
}

static void put_u16_be(uint8_t *to, uint32_t value)
{
    to[0] = (uint8_t)(value >> 8);
    to[1] = (uint8_t)value;
}

static void put_u32_be(uint8_t *to, uint32_t value)
{
    to[0] = (uint8_t)(value >> 24);
    to[1] = (uint8_t)(value >> 16);
    to[2] = (uint8_t)(value >> 8);
    to[3] = (uint8_t)value;
}

static void put_u64_be(uint8_t *to, uint64_t value)
{
    put_u32_be(to, (uint32_t)(value >> 32));
    put_u32_be(to + 4, (uint32_t)value);
}

/* The i-th Int of the u32 buffer, in native order as ByteBuffer.putInt wrote it. */
static uint32_t u32_at(int i)
{
    uint32_t value;

    memcpy(&value, u32Buffer + 4 * i, sizeof value);
    return value;
}

static int build(uint8_t commandId, const uint8_t *payload, int payloadLength)
{
    if (commandBuffer == NULL) {
        return GT_BUILD_NULL_CMD_PTR;
    }
    return gt_build_frame(commandId, payload, payloadLength, commandBuffer, commandBufferSize);
}

/* A frame whose payload is the given prefix followed by the first count bytes of the u8 buffer. */
static int build_with_u8(uint8_t commandId, const uint8_t *prefix, int prefixLength, int count)
{
    uint8_t payload[PAYLOAD_MAX];

    if (u8Buffer == NULL) {
        return GT_BUILD_NULL_MSG_PTR;
    }
    if (count < 0 || count > u8BufferSize) {
        return GT_BUILD_INVALID_PARAM;
    }
    if (prefixLength + count > PAYLOAD_MAX) {
        return GT_BUILD_FRAME_OVERFLOW;
    }
    if (prefixLength > 0) {
        memcpy(payload, prefix, (size_t)prefixLength);
    }
    memcpy(payload + prefixLength, u8Buffer, (size_t)count);
    return build(commandId, payload, prefixLength + count);
}

static int build_set_property(uint8_t property, uint8_t value)
{
    uint8_t payload[2];

    payload[0] = property;
    payload[1] = value;
    return build(GT_CMD_SET_PROPERTY, payload, 2);
}

static int build_set_property_with_u8(uint8_t property, int count)
{
    return build_with_u8(GT_CMD_SET_PROPERTY, &property, 1, count);
}

static int build_gid_command(uint8_t commandId, jlong gid, jint type)
{
    uint8_t payload[9];

    payload[0] = (uint8_t)type;
    put_u64_be(payload + 1, (uint64_t)gid);
    return build(commandId, payload, 9);
}

/*
 * Send message and store emergency message: the transport header built from the metadata in the
 * u32 buffer (type, periodic flag, priority) and the u64 buffer (destination GID), then the
 * first messageLength bytes of the u8 buffer.
 */
static int build_message(uint8_t commandId, int messageLength, int emergencyOnly)
{
    uint8_t header[GT_TPORT_UNIMULTI_HEADER_SIZE];
    int64_t destination;
    int messageType;
    int headerSize;

    if (u32Buffer == NULL || u64Buffer == NULL) {
        return GT_BUILD_NULL_MSG_PTR;
    }
    messageType = (int)u32_at(0);
    if (emergencyOnly && messageType != GT_MESSAGE_TYPE_EMERGENCY) {
        return GT_STORE_EMERGENCY_MSG_INVALID_TYPE;
    }
    memcpy(&destination, u64Buffer, sizeof destination);
    headerSize = gt_build_transport_header(messageType, (int)u32_at(1), (int)u32_at(2), destination, header);
    return build_with_u8(commandId, header, headerSize, messageLength);
}

/* ---- NativeInterface ---- */

JNIEXPORT jstring JNICALL
Java_com_taldera_android_sdk_NativeInterface_getString(JNIEnv *env, jobject thiz)
{
    (void)thiz;
    return (*env)->NewStringUTF(env, "taldera-lib");
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetCommandBuffer(JNIEnv *env, jobject thiz,
                                                                    jobject byteBuffer, jint inSize)
{
    (void)thiz;
    commandBuffer = buffer_address(env, byteBuffer);
    commandBufferSize = inSize;
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetResponseBuffer(JNIEnv *env, jobject thiz,
                                                                     jobject byteBuffer, jint inSize)
{
    (void)thiz;
    responseBuffer = buffer_address(env, byteBuffer);
    responseBufferSize = inSize;
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetU8Buffer(JNIEnv *env, jobject thiz,
                                                               jobject byteBuffer, jint inSize)
{
    (void)thiz;
    u8Buffer = buffer_address(env, byteBuffer);
    u8BufferSize = inSize;
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetU16Buffer(JNIEnv *env, jobject thiz,
                                                                jobject byteBuffer, jint inSize)
{
    (void)thiz;
    u16Buffer = buffer_address(env, byteBuffer);
    u16BufferSize = inSize;
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetU32Buffer(JNIEnv *env, jobject thiz,
                                                                jobject byteBuffer, jint inSize)
{
    (void)thiz;
    u32Buffer = buffer_address(env, byteBuffer);
    u32BufferSize = inSize;
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetU64Buffer(JNIEnv *env, jobject thiz,
                                                                jobject byteBuffer, jint inSize)
{
    (void)thiz;
    u64Buffer = buffer_address(env, byteBuffer);
    u64BufferSize = inSize;
}

static jobject replace_global(JNIEnv *env, jobject old, jobject byteBuffer)
{
    if (old != NULL) {
        (*env)->DeleteGlobalRef(env, old);
    }
    return (*env)->NewGlobalRef(env, byteBuffer);
}

JNIEXPORT void JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetU8AlertBuffers(
        JNIEnv *env, jobject thiz,
        jobject byteBufferAntennaQuality, jint inSizeAntennaQualityLen,
        jobject byteBufferJammedChnl, jint inSizeJammedChnlLen,
        jobject byteBufferDropMsg, jint inSizeDropMsgLen,
        jobject byteBufferAlertResult, jint inSizeAlertResultLen)
{
    jclass bufferClass = (*env)->FindClass(env, "java/nio/Buffer");

    (void)thiz;
    bufferLimit = (*env)->GetMethodID(env, bufferClass, "limit", "(I)Ljava/nio/Buffer;");
    (*env)->DeleteLocalRef(env, bufferClass);

    antennaObject = replace_global(env, antennaObject, byteBufferAntennaQuality);
    jammedObject = replace_global(env, jammedObject, byteBufferJammedChnl);
    dropMsgObject = replace_global(env, dropMsgObject, byteBufferDropMsg);
    alertResultObject = replace_global(env, alertResultObject, byteBufferAlertResult);

    alertBuffers.antenna = buffer_address(env, byteBufferAntennaQuality);
    alertBuffers.antennaSize = inSizeAntennaQualityLen;
    alertBuffers.jammed = buffer_address(env, byteBufferJammedChnl);
    alertBuffers.jammedSize = inSizeJammedChnlLen;
    alertBuffers.dropMsg = buffer_address(env, byteBufferDropMsg);
    alertBuffers.dropMsgSize = inSizeDropMsgLen;
    alertBuffers.result = inSizeAlertResultLen < GT_ALERT_RESULT_SIZE
            ? NULL : buffer_address(env, byteBufferAlertResult);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetFrameTypeBle(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    gt_set_frame_type(GT_FRAME_TYPE_BLE);
    return GT_SUCCESS;
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeSetFrameTypeUsb(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    gt_set_frame_type(GT_FRAME_TYPE_USB);
    return GT_SUCCESS;
}

/* Returns the reply's status byte (0 = ACK) or 255 when the reply is invalid. */
JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeInterface_nativeCheckCommandResponse(JNIEnv *env, jobject thiz,
                                                                        jint length)
{
    uint16_t dataIndex;
    uint16_t dataLength;
    int status;

    (void)env;
    (void)thiz;
    if (commandBuffer == NULL || responseBuffer == NULL || u16Buffer == NULL || u16BufferSize < 4
            || length < 0 || length > responseBufferSize) {
        return GT_RSP_INVALID_DATA;
    }
    status = gt_check_response(commandBuffer, commandBufferSize, responseBuffer, length,
                               &dataIndex, &dataLength);
    memcpy(u16Buffer, &dataIndex, sizeof dataIndex);
    memcpy(u16Buffer + 2, &dataLength, sizeof dataLength);
    return status;
}

/* ---- NativeCommands ---- */

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeEchoCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_ECHO, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetDeviceAlertCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_DEVICE_ALERT, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetNotificationCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_NOTIFICATION, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetPropertyCommand(JNIEnv *env, jobject thiz,
                                                                     jint property)
{
    uint8_t payload = (uint8_t)property;

    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_PROPERTY, &payload, 1);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeSetTokenCommand(JNIEnv *env, jobject thiz,
                                                                  jint tokenSize)
{
    (void)env;
    (void)thiz;
    return build_with_u8(GT_CMD_SET_TOKEN, NULL, 0, tokenSize);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetSysCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_SYS_INFO, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetFirstStoredMsgCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_FIRST_STORED_MSG, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetDeleteFirstStoredMsgCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_DELETE_FIRST_STORED_MSG, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeGetDeleteAllStoredMsgsCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_DELETE_ALL_STORED_MSG, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeSetGidCommand(JNIEnv *env, jobject thiz,
                                                                jlong gid, jint type)
{
    (void)env;
    (void)thiz;
    return build_gid_command(GT_CMD_SET_GID, gid, type);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeResetGidCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_RESET_GID, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeDeleteGidCommand(JNIEnv *env, jobject thiz,
                                                                   jlong gid, jint type)
{
    (void)env;
    (void)thiz;
    return build_gid_command(GT_CMD_DELETE_GID, gid, type);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildGetChannelScanDataCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_CHANNEL_SCAN_DATA, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildDoChannelScanCommand(JNIEnv *env, jobject thiz,
                                                                            jint channel, jint width)
{
    uint8_t payload[2];

    (void)env;
    (void)thiz;
    payload[0] = (uint8_t)channel;
    payload[1] = (uint8_t)width;
    return build(GT_CMD_CHANNEL_SCAN, payload, 2);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildGetStatCommand(JNIEnv *env, jobject thiz,
                                                                      jint command)
{
    uint8_t payload = (uint8_t)command;

    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_STAT, &payload, 1);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildGetDdiCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_DDI, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildGetFaultInfoCommand(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build(GT_CMD_GET_FAULT_INFO, NULL, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildGetIFTestCommand(JNIEnv *env, jobject thiz,
                                                                        jint mode, jint sizeOfResponse)
{
    uint8_t payload[3];

    (void)env;
    (void)thiz;
    payload[0] = (uint8_t)mode;
    put_u16_be(payload + 1, (uint32_t)sizeOfResponse);
    return build(GT_CMD_IF_TEST, payload, 3);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildGetBERTestCommand(JNIEnv *env, jobject thiz,
                                                                         jint command, jint period,
                                                                         jint frequency)
{
    uint8_t payload[9];

    (void)env;
    (void)thiz;
    payload[0] = (uint8_t)command;
    put_u32_be(payload + 1, (uint32_t)period);
    put_u32_be(payload + 5, (uint32_t)frequency);
    return build(GT_CMD_BER_TEST, payload, 9);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildInitFWCommand(JNIEnv *env, jobject thiz,
                                                                     jint packets, jint sizeOfFW)
{
    uint8_t payload[6];

    (void)env;
    (void)thiz;
    put_u16_be(payload, (uint32_t)packets);
    put_u32_be(payload + 2, (uint32_t)sizeOfFW);
    return build(GT_CMD_INITIATE_FW_IMAGE, payload, 6);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildDownloadFWCommand(JNIEnv *env, jobject thiz,
                                                                         jint packetSize)
{
    (void)env;
    (void)thiz;
    return build_with_u8(GT_CMD_DOWNLOAD_FW_IMAGE, NULL, 0, packetSize);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeCommands_nativeBuildFinalizeFWCommand(JNIEnv *env, jobject thiz,
                                                                         jint subCommand,
                                                                         jint minorRevision,
                                                                         jint buildRevision)
{
    uint8_t payload[3];

    (void)env;
    (void)thiz;
    payload[0] = (uint8_t)subCommand;
    payload[1] = (uint8_t)minorRevision;
    payload[2] = (uint8_t)buildRevision;
    return build(GT_CMD_FINALIZE_FW_IMAGE, payload, 3);
}

/* ---- NativeProperties ---- */

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetOperationMode(JNIEnv *env, jobject thiz, jint mode)
{
    (void)env;
    (void)thiz;
    return build_set_property(GT_PROP_OPERATION_MODE, (uint8_t)mode);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetEmergencyBeaconState(JNIEnv *env, jobject thiz,
                                                                            jint state)
{
    (void)env;
    (void)thiz;
    return build_set_property(GT_PROP_EMERGENCY_BEACON, (uint8_t)state);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetLED(JNIEnv *env, jobject thiz, jint state)
{
    (void)env;
    (void)thiz;
    return build_set_property(GT_PROP_LED_STATE, (uint8_t)state);
}

/* u8 buffer: power level, bandwidth */
JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetPowerLevelAndBandwidth(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return build_set_property_with_u8(GT_PROP_POWER_BW, 2);
}

/* u32 buffer: frequencies in Hz, u8 buffer: their flags (0x80 = control channel) */
JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetFrequenciesSet(JNIEnv *env, jobject thiz, jint size)
{
    uint8_t payload[2 + 5 * 16];
    int i;

    (void)env;
    (void)thiz;
    if (u32Buffer == NULL || u8Buffer == NULL) {
        return GT_BUILD_NULL_MSG_PTR;
    }
    if (size < 0 || size > 16 || 4 * size > u32BufferSize || size > u8BufferSize) {
        return GT_BUILD_INVALID_PARAM;
    }
    payload[0] = GT_PROP_CHANNEL_SPEC;
    payload[1] = (uint8_t)size;
    for (i = 0; i < size; i++) {
        put_u32_be(payload + 2 + 5 * i, u32_at(i));
        payload[2 + 5 * i + 4] = u8Buffer[i];
    }
    return build(GT_CMD_SET_PROPERTY, payload, 2 + 5 * size);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetRegion(JNIEnv *env, jobject thiz, jbyte region)
{
    (void)env;
    (void)thiz;
    return build_set_property(GT_PROP_GEO_REGION, (uint8_t)region);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetNetMode(JNIEnv *env, jobject thiz, jint paramSize)
{
    (void)env;
    (void)thiz;
    return build_set_property_with_u8(GT_PROP_NETWORK_MODE, paramSize);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetNetFlood(JNIEnv *env, jobject thiz, jint paramSize)
{
    (void)env;
    (void)thiz;
    return build_set_property_with_u8(GT_PROP_NETWORK_FLOOD, paramSize);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetMacMode(JNIEnv *env, jobject thiz, jint paramSize)
{
    (void)env;
    (void)thiz;
    return build_set_property_with_u8(GT_PROP_MAC_MODE, paramSize);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetMaskBitrate(JNIEnv *env, jobject thiz, jint paramSize)
{
    (void)env;
    (void)thiz;
    return build_set_property_with_u8(GT_PROP_MASK_RATE, paramSize);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeGetRssi(JNIEnv *env, jobject thiz, jint type)
{
    uint8_t payload[2];

    (void)env;
    (void)thiz;
    payload[0] = GT_PROP_RSSI;
    payload[1] = (uint8_t)type;
    return build(GT_CMD_GET_PROPERTY, payload, 2);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeProperties_nativeSetXCapability(JNIEnv *env, jobject thiz, jint value)
{
    (void)env;
    (void)thiz;
    return build_set_property(GT_PROP_X_CAPABLE, (uint8_t)value);
}

/* ---- NativeMessages ---- */

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeBuildSendMessage(JNIEnv *env, jobject thiz,
                                                                   jint messageLength)
{
    (void)env;
    (void)thiz;
    return build_message(GT_CMD_SEND_MESSAGE, messageLength, 0);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeBuildSendMorseMessage(JNIEnv *env, jobject thiz,
                                                                        jint messageLength)
{
    (void)env;
    (void)thiz;
    return build_with_u8(GT_CMD_SEND_MORSE, NULL, 0, messageLength);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeBuildStoreEmergencyMessage(JNIEnv *env, jobject thiz,
                                                                             jint messageLength)
{
    (void)env;
    (void)thiz;
    return build_message(GT_CMD_STORE_EMERGENCY, messageLength, 1);
}

/* The BLE reply in the u8 buffer is unescaped in place; returns its new length. */
JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeBleExtractDleFromResponse(JNIEnv *env, jobject thiz,
                                                                            jint responseLength)
{
    (void)env;
    (void)thiz;
    if (u8Buffer == NULL) {
        return GT_EXTRACT_NULL_RSP_PTR;
    }
    if (responseLength < 0 || responseLength > u8BufferSize) {
        return GT_EXTRACT_INVALID_SIZE;
    }
    return gt_ble_extract_dle(u8Buffer, responseLength);
}

/*
 * The stored message in the u8 buffer: its unpacked transport header goes to the start of the
 * command buffer; returns the offset of the rest of the message.
 */
JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeDeserializeMessage(JNIEnv *env, jobject thiz,
                                                                     jint messageLength)
{
    (void)env;
    (void)thiz;
    if (u8Buffer == NULL || commandBuffer == NULL || commandBufferSize < GT_TPORT_UNPACKED_HEADER_SIZE) {
        return GT_EXTRACT_NULL_RSP_PTR;
    }
    if (messageLength < 0 || messageLength > u8BufferSize) {
        memset(commandBuffer, 0, GT_TPORT_UNPACKED_HEADER_SIZE);
        return GT_EXTRACT_INVALID_SIZE;
    }
    return gt_unpack_transport_header(u8Buffer, messageLength, commandBuffer);
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeGetRxMetadataTlvType(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return GT_CMD_TLV_TYPE_RX_METADATA;
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeGetRxAckTlvType(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return GT_CMD_TLV_TYPE_RX_ACK;
}

JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeMessages_nativeGetTransportHeaderSize(JNIEnv *env, jobject thiz)
{
    (void)env;
    (void)thiz;
    return GT_TPORT_UNPACKED_HEADER_SIZE;
}

/* ---- NativeDeviceAlerts ---- */

static void set_limit(JNIEnv *env, jobject byteBuffer, int limit)
{
    jobject result = (*env)->CallObjectMethod(env, byteBuffer, bufferLimit, (jint)limit);

    if (!(*env)->ExceptionCheck(env) && result != NULL) {
        (*env)->DeleteLocalRef(env, result);
    }
}

/* The alert data in the u8 buffer goes to the alert buffers; returns 0 on success. */
JNIEXPORT jint JNICALL
Java_com_taldera_android_sdk_NativeDeviceAlerts_nativeGetPropExtractAlerts(JNIEnv *env, jobject thiz,
                                                                          jint deviceAlertSize)
{
    int result;

    (void)thiz;
    if (u8Buffer == NULL || alertBuffers.result == NULL || alertBuffers.jammed == NULL
            || alertBuffers.dropMsg == NULL || alertBuffers.antenna == NULL || bufferLimit == NULL) {
        return GT_EXTRACT_NULL_RSP_PTR;
    }
    if (deviceAlertSize < 0 || deviceAlertSize > u8BufferSize) {
        return GT_EXTRACT_INVALID_SIZE;
    }
    result = gt_extract_alerts(u8Buffer, deviceAlertSize, &alertBuffers);
    set_limit(env, alertResultObject, GT_ALERT_RESULT_SIZE);
    set_limit(env, jammedObject, alertBuffers.jammedLength);
    set_limit(env, dropMsgObject, alertBuffers.dropMsgLength);
    set_limit(env, antennaObject, alertBuffers.antennaLength);
    return result;
}

/* ---- GIDUtils ---- */

JNIEXPORT jshort JNICALL
Java_com_taldera_android_sdk_utils_GIDUtils_nativeHashGid(JNIEnv *env, jobject thiz, jlong gid)
{
    (void)env;
    (void)thiz;
    return (jshort)gt_hash_gid((int64_t)gid);
}
