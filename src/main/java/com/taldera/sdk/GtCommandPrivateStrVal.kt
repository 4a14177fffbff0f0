package com.taldera.sdk

/**
 * Private gt_cmd_* structure definitions
 */
object GtCommandPrivateStrVal {

    /**
     * Backing list shared by every call. Each populate method clears and refills its own list and
     * returns that same instance, so a list handed out earlier changes when the method runs again.
     */
    private val statInfoPairs = ArrayList<Pair<String, Int>>()
    private val berRxPairs = ArrayList<Pair<String, Int>>()

    /**
    * typedef struct PACK
    * {
    *     uint32_t ble_tx_msg;     // BLE Tx msg from SDK
    *     uint32_t ble_rx_msg;     // BLE Rx msg
    *     uint32_t main_tx_msg;    // msg push to main task Q for sending
    *     uint32_t main_rx_msg;    // msg from main task Q
    *     uint32_t tport_tx_msg;   // Tx msg in tport layer(send to lower layer)
    *     uint32_t tport_tx_ack;   // Tx ack msg in tport layer(send to lower layer)
    *     uint32_t tport_tx_dup;   // Tx dup ack
    *     uint32_t tport_rx_msg;   // Rx msg to upper layer
    *     uint32_t tport_rx_ack;   // Rx ack
    *     uint32_t tport_rx_dup;   // Rx dup frame, sent back dup ack
    *     uint32_t net_tx_msg;     // Tx msg in net layer
    *     uint32_t net_rx_msg;     // Rx msg in net layer
    *     uint32_t net_rx_rtx_msg; // RX retransmitted msg
    *     uint32_t net_rx_main_msg;// RX msg in net layer sent to main
    *     uint32_t net_rx_drop_msg;// RX msg in net layer dropped due to queue is full etc, should not happen
    *     uint32_t net_tx_FF_msg;  // TX msg in FF layer
    *     uint32_t net_rx_FF_msg;  // RX msg in FF layer
    *     uint32_t net_rx_rtx_FF_msg; // RX retransmitted msg in FF layer
    *     uint32_t net_critical;   // critical code in net layer, should be ZERO
    *     uint32_t mac_tx_msg;     // Tx msg to fec, return success
    *     uint32_t mac_tx_busy;    // Tx msg to fec, return busy
    *     uint32_t mac_tx_therm_err;// Tx defer due to PA thermistor issue
    *     uint32_t mac_rx;          // Rx msg
    *     uint32_t mac_rx_ctrl_err; // Rx error in control word
    *     uint32_t mac_rx_data_err; // Rx error in data
    *     uint32_t mac_rx_fec;      // Rx error corrected by FEC
    *     uint32_t mac_engy_fd;     // Energy detect
    *     uint32_t mac_dnop;        // deferred noop command
    *     uint32_t fec_sync_err;   // sync error
    *     uint32_t fec_data_err;   // error bit count that cannot be fixed by FEC
    * } GT_Cmd_GetStatInfo;
    */
    fun populateGtCmdGetStatInfo(): List<Pair<String, Int>> {

        // Clearing first stops repeated calls from appending a second copy of the fields. Entries
        // follow the struct's field order, and each size moves the start of every later field.
        statInfoPairs.clear()
        // The counters from ble_tx_msg through mac_dnop are 28 entries of SIZE_UINT32 each.
        statInfoPairs.add(Pair("ble_tx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("ble_rx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("main_tx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("main_rx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("tport_tx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("tport_tx_ack", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("tport_tx_dup", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("tport_rx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("tport_rx_ack", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("tport_rx_dup", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_tx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_rx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_rx_rtx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_rx_main_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_rx_drop_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_tx_FF_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_rx_FF_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_rx_rtx_FF_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("net_critical", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_tx_msg", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_tx_busy", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_tx_therm_err", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_rx", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_rx_ctrl_err", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_rx_data_err", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_rx_fec", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_engy_fd", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("mac_dnop", GtTlvCommon.SIZE_UINT32))
        statInfoPairs.add(Pair("fec_sync_err", 32))
        statInfoPairs.add(Pair("fec_data_err", 32))
        return statInfoPairs
    }

    /**
    * typedef struct PACK
    * {
    *     uint8_t  rssi_avg;
    *     uint8_t  rssi_min;
    *     uint8_t  rssi_max;
    *     uint16_t  rx_packets;
    *     uint32_t  rx_ber_num;     // BER = rx_ber_num / rx_ber_den;
    *     uint32_t  rx_ber_den;
    * } GT_Cmd_BerRxData;
    */
    fun populateGtCmdBerRxData(): List<Pair<String, Int>> {

        // The entry names are avg_rssi/min_rssi/max_rssi, not the struct's
        // rssi_avg/rssi_min/rssi_max. Callers see the names given here.
        berRxPairs.clear()
        berRxPairs.add(Pair("avg_rssi", GtTlvCommon.SIZE_UINT8))
        berRxPairs.add(Pair("min_rssi", GtTlvCommon.SIZE_UINT8))
        berRxPairs.add(Pair("max_rssi", GtTlvCommon.SIZE_UINT8))
        // rx_packets is the only 16-bit field, so sizes are not uniform. With 1, 2 and 4 byte
        // sizes the record is 3 + 2 + 8 = 13 bytes.
        berRxPairs.add(Pair("rx_packets", GtTlvCommon.SIZE_UINT16))
        // BER is not computed here. A consumer that divides rx_ber_num by rx_ber_den has to handle
        // an rx_ber_den of zero.
        berRxPairs.add(Pair("rx_ber_num", GtTlvCommon.SIZE_UINT32))
        berRxPairs.add(Pair("rx_ber_den", GtTlvCommon.SIZE_UINT32))
        return berRxPairs
    }
}// Must be singleton
