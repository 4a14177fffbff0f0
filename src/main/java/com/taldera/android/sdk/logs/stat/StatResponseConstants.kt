/*
 * Defines the byte layout of the stat payload as an ordered list of name and width pairs, which
 * StatInfoResponse hands to ByteUtils.bytesToMap.
 */
package com.taldera.android.sdk.logs.stat

/**
 * Builds a new list on every call. The order must match the payload, as DdiResponse's offset
 * arithmetic shows: a field's position is the sum of the widths before it. All 44 entries are
 * Int.SIZE_BYTES, which is 4, so the layout spans 176 bytes. For example, net_tx_msg is the 11th
 * entry and starts at byte 10 × 4 = 40.
 */
internal fun getStatInfoValues(): List<Pair<String, Int>> {

    return ArrayList<Pair<String, Int>>().apply {
        // Names must stay unique, because the decoded result is a map and a repeated name would
        // keep only one value.
        add(Pair("ble_tx_msg", Int.SIZE_BYTES))
        add(Pair("ble_rx_msg", Int.SIZE_BYTES))
        add(Pair("main_tx_msg", Int.SIZE_BYTES))
        add(Pair("main_rx_msg", Int.SIZE_BYTES))
        add(Pair("tport_tx_msg", Int.SIZE_BYTES))
        add(Pair("tport_tx_ack", Int.SIZE_BYTES))
        add(Pair("tport_tx_dup", Int.SIZE_BYTES))
        add(Pair("tport_rx_msg", Int.SIZE_BYTES))
        add(Pair("tport_rx_ack", Int.SIZE_BYTES))
        add(Pair("tport_rx_dup", Int.SIZE_BYTES))
        add(Pair("net_tx_msg", Int.SIZE_BYTES))
        add(Pair("net_rx_msg", Int.SIZE_BYTES))
        add(Pair("net_rx_rtx_msg", Int.SIZE_BYTES))
        add(Pair("net_rx_main_msg", Int.SIZE_BYTES))
        add(Pair("net_rx_drop_msg", Int.SIZE_BYTES))
        add(Pair("net_tx_FF_msg", Int.SIZE_BYTES))
        add(Pair("net_rx_FF_msg", Int.SIZE_BYTES))
        add(Pair("net_rx_rtx_FF_msg", Int.SIZE_BYTES))
        add(Pair("net_critical", Int.SIZE_BYTES))
        add(Pair("mac_tx_msg", Int.SIZE_BYTES))
        add(Pair("mac_tx_busy", Int.SIZE_BYTES))
        add(Pair("mac_tx_therm_err", Int.SIZE_BYTES))
        add(Pair("mac_rx", Int.SIZE_BYTES))
        add(Pair("mac_rx_ctrl_err", Int.SIZE_BYTES))
        add(Pair("mac_rx_data_err", Int.SIZE_BYTES))
        add(Pair("mac_rx_fec", Int.SIZE_BYTES))
        add(Pair("mac_engy_fd", Int.SIZE_BYTES))
        add(Pair("mac_dnop", Int.SIZE_BYTES))
        // The numbered fec_sync_err and fec_data_err names keep their space, and these strings
        // appear verbatim as map keys and in printed output.
        add(Pair("fec_sync_err 1", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 2", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 3", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 4", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 5", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 6", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 7", Int.SIZE_BYTES))
        add(Pair("fec_sync_err 8", Int.SIZE_BYTES))
        add(Pair("fec_data_err 1", Int.SIZE_BYTES))
        add(Pair("fec_data_err 2", Int.SIZE_BYTES))
        add(Pair("fec_data_err 3", Int.SIZE_BYTES))
        add(Pair("fec_data_err 4", Int.SIZE_BYTES))
        add(Pair("fec_data_err 5", Int.SIZE_BYTES))
        add(Pair("fec_data_err 6", Int.SIZE_BYTES))
        add(Pair("fec_data_err 7", Int.SIZE_BYTES))
        add(Pair("fec_data_err 8", Int.SIZE_BYTES))
    }


}
