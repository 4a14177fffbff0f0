package unnamed

/**
 * GT SDK error.
 */
object GtSdkErrnoConstants {
    /**
     * Success is 0 and every error is negative, so a sign test separates them. Codes run -1 to -21
     * without gaps, grouped by the routine that reports them.
     */
    const val GT_SUCCESS: Byte = 0x0

    /** gtPacket_buildTransportFrame */
    const val GT_BUILD_BUFFER_OVERRUN: Byte = -1 // 0xFF
    const val GT_BUILD_UNKNOW_FRAME_TYPE: Byte = -2 // 0xFE
    const val GT_BUILD_NULL_HDR_PTR: Byte = -3 // 0xFD
    const val GT_BUILD_NULL_CMD_PTR: Byte = -4 // 0xFC
    const val GT_BUILD_NULL_RSP_PTR: Byte = -5 // 0xFB
    const val GT_BUILD_NULL_MSG_PTR: Byte = -6 // 0xFA
    const val GT_BUILD_INVALID_PARAM: Byte = -7 // 0xF9
    const val GT_BUILD_FRAME_OVERFLOW: Byte = -8 // 0xF8

    /** gtBle_insertDle */
    const val GT_BLE_INSERT_DLE_BUFFER_OVERRUN: Byte = -9 // 0xF7

    /** gtBle_extractDle */
    const val GT_BLE_EXTRACT_DLE_ERROR: Byte = -10 // 0xF6
    const val GT_BLE_EXTRACT_DLE_NULL_LEN_PTR: Byte = -11 // 0xF5

    /** gtUsb_extractRsp */
    const val GT_EXTRACT_NULL_RSP_PTR: Byte = -12 // 0xF4
    const val GT_EXTRACT_INVALID_SIZE: Byte = -13 // 0xF3
    const val GT_EXTRACT_INSUFFICIENT_PARAM_SIZE: Byte = -14 // 0xF2
    const val GT_EXTRACT_INTERNAL_ERROR: Byte = -15 // 0xF1

    /** gtMsg_storeEmergencyMessage */
    const val GT_STORE_EMERGENCY_MSG_INVALID_TYPE: Byte = -16 // 0xF0

    /** gtTport_buildUnicastFrameHeader */
    const val GT_TPORT_INVALID_COMM_SIZE: Byte = -17 // 0xEF

    /** gtTport_buildMulticastFrameHeader */
    const val GT_TPORT_INVALID_UNIMULTI_SIZE: Byte = -18 // 0xEE

    /** gtTport_extractRxFrameHeader */
    const val GT_TPORT_UNSUPORTED_VERSION: Byte = -19 // 0xED

    /** gtFrame_extractRsp */
    const val GT_INVALID_RSP: Byte = -20 // 0xEC
    /**
     * -21 is the lowest code so far; the next error would take -22, still inside the Byte range.
     */
    const val GT_INVALID_CRC_RSP: Byte = -21 // 0xEB
}
