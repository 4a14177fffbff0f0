package com.taldera.sdk

/**
 * Generic gt_tlv_* structure definitions
 */
object GtCommandStrVal {

    /**
     * Backing lists shared by every call. Each populate method clears and refills its own list and
     * returns that same instance, so a list handed out earlier changes on the next call.
     */
    private val genericTlTypePairs = ArrayList<Pair<String, Int>>()
    private val sysInfoRspPairs = ArrayList<Pair<String, Int>>()
    private val sendMessageAckRespPairs = ArrayList<Pair<String, Int>>()
    private val tlvRxMsgMetadataPairs = ArrayList<Pair<String, Int>>()
    private val tlvRxMsgAckPairs = ArrayList<Pair<String, Int>>()
    private val notificationRspPairs = ArrayList<Pair<String, Int>>()
    private val alertJammedChannelPairs = ArrayList<Pair<String, Int>>()
    private val alertBackPressurePairs = ArrayList<Pair<String, Int>>()
    private val alertDropMsgPairs = ArrayList<Pair<String, Int>>()
    private val alertAntennaQualityPairs = ArrayList<Pair<String, Int>>()
    private val alertOperationModePairs = ArrayList<Pair<String, Int>>()
    private val alertEmergencyBeaconPairs = ArrayList<Pair<String, Int>>()
    private val alertResponsePairs = ArrayList<Pair<String, Int>>()
    private val faultInfoResponsePairs = ArrayList<Pair<String, Int>>()
    private val ddiLifetimePairs = ArrayList<Pair<String, Int>>()
    private val ddiPeriodicPairs = ArrayList<Pair<String, Int>>()
    private val channelScanResponsePairs = ArrayList<Pair<String, Int>>()
    private val logsInfoResponsePairs = ArrayList<Pair<String, Int>>()
    private val logsDataResponsePairs = ArrayList<Pair<String, Int>>()


    /**
     * K&R style shorthand (and parsing) of common TL field
     * typedef struct PACK
     * {
     * uint8_t  type;
     * uint8_t  length;
     * } GT_Generic_Tl_Type;
     */
    fun populateGtGenericTlTypeT(): List<Pair<String, Int>> {

        // Layout of the tl[2] prefix that the TLV structs below take as a single SIZE_UINT16
        // entry. The first byte is type and the second is length.
        genericTlTypePairs.clear()
        genericTlTypePairs.add(Pair("type", GtTlvCommon.SIZE_UINT8))
        genericTlTypePairs.add(Pair("length", GtTlvCommon.SIZE_UINT8))
        return genericTlTypePairs
    }

    /**
    * typedef struct PACK
    * {
    * uint8_t  num_stored_msg_h;  // Total num stored messages upperbyte
    * uint8_t   num_stored_msg_l;   // lower byte
    * uint8_t   _dummy0; // RFU byte
    * uint8_t   batt_level;      // 0 ~ 3, 3 is full
    * uint8_t   PA_temperature_h; // PA therm in 0.01 degree C, upper byte
    * uint8_t   PA_temperature_l; // lower byte
    * uint8_t   error_code;       // 0x00 no error, else error code
    * uint8_t   fw_version_major;
    * uint8_t   fw_version_min;
    * uint8_t   fw_version_build;
    * uint8_t   system_temperature_h; // system therm, i.e. MCU, upper byte
    * uint8_t   system_temperature_l; // lower byte
    * uint8_t  antenna_quality;  
    * uint8_t   serial_id[12];
    * uint8_t   battery_charge_state;
    * uint8_t   hw_version;
    * uint8_t   led_enabled;
    * uint8_t   boot_version_h;
    * uint8_t   boot_version_l;
    * } GT_Cmd_GetSysInfoRsp;
    */
    fun populateGtCmdGetSysInfoRspT(): List<Pair<String, Int>> {

        // Clearing first keeps repeated calls from doubling the entries. Order matches the struct,
        // and every size shifts the fields after it.
        sysInfoRspPairs.clear()
        // Split values come as separate h and l bytes, high byte first. For example
        // num_stored_msg_h 0x01 and num_stored_msg_l 0x02 give 258.
        sysInfoRspPairs.add(Pair("num_stored_msg_h", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("num_stored_msg_l", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("_dummy0", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("batt_level", GtTlvCommon.SIZE_UINT8))
        // PA temperature is in 0.01 degree C. For example 0x09 and 0xC4 give 2500, which is 25.00
        // C.
        sysInfoRspPairs.add(Pair("PA_temperature_h", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("PA_temperature_l", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("error_code", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("fw_version_major", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("fw_version_min", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("fw_version_build", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("system_temperature_h", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("system_temperature_l", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("antenna_quality", GtTlvCommon.SIZE_UINT8))
        // serial_id is one entry of 12 bytes rather than 12 entries, so it comes back as a single
        // 12-byte field.
        sysInfoRspPairs.add(Pair("serial_id", GtTlvCommon.SIZE_UINT8 * 12))
        sysInfoRspPairs.add(Pair("battery_charge_state", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("hw_version", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("led_enabled", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("boot_version_h", GtTlvCommon.SIZE_UINT8))
        sysInfoRspPairs.add(Pair("boot_version_l", GtTlvCommon.SIZE_UINT8))
        return sysInfoRspPairs
    }

    /**
    * typedef struct PACK
    * {
    * uint8_t  ack; 
    * uint8_t  msg_id0;   // 0~15
    * uint8_t  msg_id1;   // 0~15
    * } GT_Cmd_SendMessageAckResp;
    */
    fun populateGtCmdSendMessageAckRespT(): List<Pair<String, Int>> {

        // msg_id0 and msg_id1 each hold 0~15 per the struct comment but take a full byte.
        sendMessageAckRespPairs.clear()
        sendMessageAckRespPairs.add(Pair("ack", GtTlvCommon.SIZE_UINT8))
        sendMessageAckRespPairs.add(Pair("msg_id0", GtTlvCommon.SIZE_UINT8))
        sendMessageAckRespPairs.add(Pair("msg_id1", GtTlvCommon.SIZE_UINT8))
        return sendMessageAckRespPairs
    }

    /**
    * typedef struct PACK
    * {
    * uint8_t  tl[2];
    * uint8_t  rx_hop;
    * uint8_t  min_rx_rssi;   // all rx_rssi range from 0(highest) to 20
    * } GT_Tlv_Rx_Msg_Metadata;
    */
    fun populateGtTlvRxMsgMetadataT(): List<Pair<String, Int>> {

        tlvRxMsgMetadataPairs.clear()
        // tl[2] is taken as one SIZE_UINT16 entry, so type and length come back together rather
        // than as two fields.
        tlvRxMsgMetadataPairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        tlvRxMsgMetadataPairs.add(Pair("rx_hop", GtTlvCommon.SIZE_UINT8))
        // min_rx_rssi runs from 0 (highest) to 20, so a smaller value is a stronger signal.
        tlvRxMsgMetadataPairs.add(Pair("min_rx_rssi", GtTlvCommon.SIZE_UINT8))
        return tlvRxMsgMetadataPairs
    }

    /**
    * typedef struct PACK
    * {
    * uint8_t  tl[2];
    * uint8_t  TTL;
    * uint16_t  msg_id;
    * } GT_Tlv_Rx_Msg_Ack;
    */
    fun populateGtTlvRxMsgAckT(): List<Pair<String, Int>> {

        tlvRxMsgAckPairs.clear()
        tlvRxMsgAckPairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        tlvRxMsgAckPairs.add(Pair("TTL", GtTlvCommon.SIZE_UINT8))
        // msg_id is 16-bit after an 8-bit TTL. With the tl prefix the record is 2 + 1 + 2 = 5
        // bytes.
        tlvRxMsgAckPairs.add(Pair("msg_id", GtTlvCommon.SIZE_UINT16))
        return tlvRxMsgAckPairs
    }
    /**
    * typedef struct PACK
    * {
    * uint32_t  notification;
    * } GT_Cmd_Notification_Rsp;
    */
    fun populateGtCmdGetNotificationRspT(): List<Pair<String, Int>> {

        notificationRspPairs.clear()
        // A single 32-bit value, so the response is one entry.
        notificationRspPairs.add(Pair("notification", GtTlvCommon.SIZE_UINT32))
        return notificationRspPairs
    }

    /**
    * typedef struct PACK
    * {
    *     uint8_t  tl[2];
    *     uint8_t  jamIndexVri60 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexVri10 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexVri20 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexVri40 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexUhf60 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexUhf10 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexUhf20 : 4;                        // TU jam bitmplane
    *     uint8_t  jamIndexUhf40 : 4;                        // TU jam bitmplane
    *     uint32_t timeLastDetectedPrimary;                      // seconds
    *     uint32_t timeLastDetectedSecondary;                      // seconds
    * } GT_Tlv_Alert_Jammed_Channel;
    */
    fun populateGtAlertJammedChannelTlvT(): List<Pair<String, Int>> {

        alertJammedChannelPairs.clear()
        alertJammedChannelPairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        alertJammedChannelPairs.add(Pair("v", 128 * GtTlvCommon.SIZE_UINT8))
        return alertJammedChannelPairs
    }

    /**
    * typedef struct PACK
    * {
    *   uint8_t  tl[2];
    *   uint8_t pacing_sec;
    *   uint8_t jam_level;
    * } GT_Tlv_Alert_BackPressure;
    */
    fun populateGtAlertBackPressureTlvT(): List<Pair<String, Int>> {

        alertBackPressurePairs.clear()
        alertBackPressurePairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        alertBackPressurePairs.add(Pair("level", GtTlvCommon.SIZE_UINT8))
        alertBackPressurePairs.add(Pair("pacing_sec", GtTlvCommon.SIZE_UINT8))
        return alertBackPressurePairs
    }

    /**
    * typedef struct PACK
    * {
    * uint8_t  tl[2]; // T is always GT_TLV_CMD_ALERT_DROP_MSG
    * uint8_t  data[48];
    * } GT_Tlv_Alert_Drop_Msg;
    */
    fun populateGtAlertDropMsgTlvT(): List<Pair<String, Int>> {

        alertDropMsgPairs.clear()
        alertDropMsgPairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        // data[48] is taken as one 48-byte entry named v rather than split further.
        alertDropMsgPairs.add(Pair("v", 48 * GtTlvCommon.SIZE_UINT8))
        return alertDropMsgPairs
    }

/**
* typedef struct PACK 
* {
*     uint8_t  tl[2]; // T is always GT_TLV_CMD_ALERT_ANT_QUAL
*     uint8_t antQualScore;
*     uint8_t RFU[47];
* } GT_Tlv_Alert_Ant_Qual;
*/
    fun populateGtAlertAntennaQualityTlvT(): List<Pair<String, Int>> {

        alertAntennaQualityPairs.clear()
        alertAntennaQualityPairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        // antQualScore and the 47 RFU bytes are taken together as one 48-byte v entry (1 + 47).
        // The score is the first byte of v.
        alertAntennaQualityPairs.add(Pair("v", 48 * GtTlvCommon.SIZE_UINT8))
        return alertAntennaQualityPairs
    }


    /**
    * typedef struct PACK 
    * {
    * uint8_t  tl[2]; // T is always GT_TLV_CMD_ALERT_MODE
    * uint8_t  mode;  // GT_Down_Mode
    * } GT_Tlv_Alert_Operation_Mode;
    */
    fun populateGtAlertOperationModeTlvT(): List<Pair<String, Int>> {

        alertOperationModePairs.clear()
        alertOperationModePairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        // One byte holding a GT_Down_Mode value.
        alertOperationModePairs.add(Pair("mode", 1 * GtTlvCommon.SIZE_UINT8))
        return alertOperationModePairs
    }

    /**
    * typedef struct PACK 
    * {
    * uint8_t  tl[2]; // T is always GT_TLV_CMD_ALERT_EM_BEACON_STATE
    * uint8_t  state;  // 0: off, 1: on, 2: both
    * } GT_Tlv_Alert_Emergency_Beacon;
    */
    fun populateGtAlertEmergencyBeaconTlvT(): List<Pair<String, Int>> {

        alertEmergencyBeaconPairs.clear()
        alertEmergencyBeaconPairs.add(Pair("tl", GtTlvCommon.SIZE_UINT16))
        // One byte: 0 is off, 1 is on, 2 is both.
        alertEmergencyBeaconPairs.add(Pair("state", 1 * GtTlvCommon.SIZE_UINT8))
        return alertEmergencyBeaconPairs
    }

    /**
    * typedef struct PACK
    * {
    * uint16_t  available_alert;             // bit map of supported alerts, GT_TLV_CMD_ALERT_xxx
    * uint16_t  remaining_alert;            // bit map of supported alerts, GT_TLV_CMD_ALERT_xxx
    * GT_Tlv_Alert_Jammed_Channel jammed;
    * GT_Tlv_Alert_BackPressure back_pressure;
    * GT_Tlv_Alert_Drop_Msg drop_msg;
    * GT_Tlv_Alert_Ant_Qual ant_qual;
    * GT_Tlv_Alert_Operation_Mode operation_mode;
    * GT_Tlv_Alert_Emergency_Beacon em_beacon;
    * } GT_Cmd_Alert_Response;
    */
    fun populateGtAlertResponseT(): List<Pair<String, Int>> {

        // Each nested alert is one entry sized as its tl prefix plus body, not split into its own
        // fields. For example drop_msg is SIZE_UINT16 + 48, which is 50 with a 2-byte SIZE_UINT16.
        alertResponsePairs.clear()
        alertResponsePairs.add(Pair("available_alert", GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("remaining_alert", GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("jammed", GtTlvCommon.SIZE_UINT16 + 128 * GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("back_pressure", GtTlvCommon.SIZE_UINT16 + 1 * GtTlvCommon.SIZE_UINT8 + 1 * GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("drop_msg", GtTlvCommon.SIZE_UINT16 + 48 * GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("ant_qual", GtTlvCommon.SIZE_UINT16 + 48 * GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("operation_mode", GtTlvCommon.SIZE_UINT16 + 1 * GtTlvCommon.SIZE_UINT8))
        alertResponsePairs.add(Pair("em_beacon", GtTlvCommon.SIZE_UINT16 + 1 * GtTlvCommon.SIZE_UINT8))
        return alertResponsePairs
    }
    /**
    * typedef struct PACK
    * {
    * uint8_t  fsr;            //  IPSR register
    * uint8_t  pc;
    * uint8_t  lr;
    * uint8_t  sp;
    * uint32_t  r0;
    * uint32_t  r1;
    * uint32_t  r2;
    * uint32_t  r3;
    * } GT_Cmd_Get_Fault_Info_Response;
    */
    fun populateGtCmdGetFaultInfoResponseT(): List<Pair<String, Int>> {
        faultInfoResponsePairs.clear()
        faultInfoResponsePairs.add(Pair("fault_fsr", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("fault_pc", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("fault_lr", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("fault_sp", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("r0", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("r1", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("r2", GtTlvCommon.SIZE_UINT32))
        faultInfoResponsePairs.add(Pair("r3", GtTlvCommon.SIZE_UINT32))
        return faultInfoResponsePairs
    }

    /**
    * typedef struct PACK
    * {
    *   uint32_t              messages_originated;
    *   uint32_t              messages_received;
    *   uint32_t              messages_relayed;
    *   uint32_t              messages_rejected;
    *   uint32_t              tx_time_vhf_0_5w;
    *   uint32_t              tx_time_vhf_1w;
    *   uint32_t              tx_time_vhf_2w;
    *   uint32_t              tx_time_vhf_5w;
    *   uint32_t              tx_time_uhf_0_5w;
    *   uint32_t              tx_time_uhf_1w;
    *   uint32_t              tx_time_uhf_2w;
    *   uint32_t              tx_time_uhf_5w;
    *   uint32_t              rx_time_vhf;
    *   uint32_t              rx_time_uhf;
    *   uint32_t              ble_commands_recvd;
    *   uint32_t              ble_messages_sent;
    *   uint16_t              ble_message_errors;
    *   uint16_t              uptime;
    *   uint16_t              system_therm_events;
    * } GT_CMD_GetDdiLifetime;
    */
    fun populateGtCmdGetDdiLifetimeT(): List<Pair<String, Int>> {
        // Sixteen uint32 counters followed by three uint16 values, 16 * 4 + 3 * 2 = 70 bytes. The
        // order has to stay as in the struct.
        ddiLifetimePairs.clear()
        ddiLifetimePairs.add(Pair("messages_originated", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("messages_received", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("messages_relayed", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("messages_rejected", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_vhf_0_5w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_vhf_1w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_vhf_2w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_vhf_5w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_uhf_0_5w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_uhf_1w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_uhf_2w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("tx_time_uhf_5w", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("rx_time_vhf", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("rx_time_uhf", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("ble_commands_recvd", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("ble_messages_sent", GtTlvCommon.SIZE_UINT32))
        ddiLifetimePairs.add(Pair("ble_message_errors", GtTlvCommon.SIZE_UINT16))
        ddiLifetimePairs.add(Pair("uptime", GtTlvCommon.SIZE_UINT16))
        ddiLifetimePairs.add(Pair("system_therm_events", GtTlvCommon.SIZE_UINT16))
        return ddiLifetimePairs
    }

    /**
    * typedef struct PACK
    * {
    *   uint8_t  avg_rssi_vhf;
    *   uint8_t  avg_rssi_uhf;
    *   uint8_t  avg_antenna_quality_vhf;
    *   uint8_t  avg_antenna_quality_uhf;
    *   uint8_t  avg_rssi_ble;
    *   uint8_t   messages_sent;
    *   uint8_t   messages_received;
    *   uint8_t   messages_relayed;
    *   uint8_t   messages_rejected;
    * } GT_CMD_GetDdiPeriodic;
    */
    fun populateGtCmdGetDdiPeriodicT(): List<Pair<String, Int>> {
        // Nine one-byte fields, so each value here can be at most 255.
        ddiPeriodicPairs.clear()
        ddiPeriodicPairs.add(Pair("avg_rssi_vhf", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("avg_rssi_uhf", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("avg_antenna_quality_vhf", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("avg_antenna_quality_uhf", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("avg_rssi_ble", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("messages_sent", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("messages_received", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("messages_relayed", GtTlvCommon.SIZE_UINT8))
        ddiPeriodicPairs.add(Pair("messages_rejected", GtTlvCommon.SIZE_UINT8))
        return ddiPeriodicPairs
    }

    /**
    * typedef struct PACK
    * {
    *   uint8_t  channelType;
    *   uint8_t  channelBw;
    *   uint16_t channelDetectedTime[GT_COMMAND_CHANNEL_BUCKETS];
    *   uint16_t channelRssi[GT_COMMAND_CHANNEL_BUCKETS];
    * } GT_Cmd_Channel_Scan_Resp;
    */
    fun populateGtCmdChannelScanResponseT(): List<Pair<String, Int>> {
        // band and width take the places of channelType and channelBw in the struct.
        channelScanResponsePairs.clear()
        channelScanResponsePairs.add(Pair("band", GtTlvCommon.SIZE_UINT8))
        channelScanResponsePairs.add(Pair("width", GtTlvCommon.SIZE_UINT8))
        // data covers both channelDetectedTime and channelRssi at 64 buckets each: 2 * SIZE_UINT16
        // * 64, which is 256 bytes with a 2-byte SIZE_UINT16. The detected times fill the first
        // half and the RSSI values the second.
        channelScanResponsePairs.add(Pair("data", 2 * GtTlvCommon.SIZE_UINT16 * 64))
        return channelScanResponsePairs
    }

    /**
    * typedef struct PACK
    * {
    * uint16_t  log_size;
    * uint16_t  total_packets;
    * uint16_t  packet_size;
    * uint16_t  last_packet_size;
    * } GT_Cmd_Get_Logs_Info_Response;
    */
    fun populateGtCmdGetLogsInfoResponseT(): List<Pair<String, Int>> {
        // Four uint16 fields, 8 bytes with a 2-byte SIZE_UINT16.
        logsInfoResponsePairs.clear()
        logsInfoResponsePairs.add(Pair("log_size", GtTlvCommon.SIZE_UINT16))
        logsInfoResponsePairs.add(Pair("total_packets", GtTlvCommon.SIZE_UINT16))
        logsInfoResponsePairs.add(Pair("packet_size", GtTlvCommon.SIZE_UINT16))
        logsInfoResponsePairs.add(Pair("last_packet_size", GtTlvCommon.SIZE_UINT16))
        return logsInfoResponsePairs
    }

    /**
    * typedef struct PACK
    * {
    * uint16_t  packet_number;
    * uint8_t data[LOGS_CHUNK_DATA_SIZE];
    * } GT_Cmd_Get_Logs_Data_Response;
    */
    fun populateGtCmdGetLogsDataResponseT(): List<Pair<String, Int>> {
        logsDataResponsePairs.clear()
        logsDataResponsePairs.add(Pair("packet_number", GtTlvCommon.SIZE_UINT16))
        // data is one entry of 0xFA (250) SIZE_UINT8 units following the 16-bit packet_number.
        logsDataResponsePairs.add(Pair("data", 0xFA * GtTlvCommon.SIZE_UINT8))
        return logsDataResponsePairs
    }

}// must be singleton
