package com.taldera.sdk

/**
 * Private gt_prop structure definitions
 */
object GtPropertyPrivateStrVal {
    private val rssiReportedPairs = ArrayList<Pair<String, Int>>()
    private val propRssiRspPairs = ArrayList<Pair<String, Int>>()


    /**
    * typedef struct PACK
    * {
    *     uint8_t  rssi_avg;
    *     uint8_t  rssi_min;
    *     uint8_t  rssi_max;
    * } GT_RSSI_REPORTED;
    */
    fun populateGtRssiReported(): List<Pair<String, Int>> {

        // Three one-byte values per reported channel. populateGtPropRssiRsp sizes its rssi array
        // from this 3-byte record.
        rssiReportedPairs.clear()
        rssiReportedPairs.add(Pair("rssi_avg", GtTlvCommon.SIZE_UINT8))
        rssiReportedPairs.add(Pair("rssi_min", GtTlvCommon.SIZE_UINT8))
        rssiReportedPairs.add(Pair("rssi_max", GtTlvCommon.SIZE_UINT8))

        return rssiReportedPairs
    }
    /**
    * typedef struct PACK
    * {
    *    uint8_t type; 
    *    uint8_t no_channel; 
    *    GT_RSSI_REPORTED rssi[GT_PROPERTY_NOF_RSSI_REPORTED];
    * } GT_Prop_RssiRsp;
    */
    fun populateGtPropRssiRsp(): List<Pair<String, Int>> {

        propRssiRspPairs.clear()
        propRssiRspPairs.add(Pair("type", GtTlvCommon.SIZE_UINT8))
        propRssiRspPairs.add(Pair("no_channel", GtTlvCommon.SIZE_UINT8))
        // rssi is 64 records of 3 bytes taken as one entry, 3 * 1 * 64 = 192 units. It has to
        // change together with populateGtRssiReported.
        propRssiRspPairs.add(Pair("rssi", 3 * GtTlvCommon.SIZE_UINT8 * 64))

        return propRssiRspPairs
    }

}// must be singleton
