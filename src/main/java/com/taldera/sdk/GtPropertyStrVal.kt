package com.taldera.sdk

/**
 * Shared gt_prop structure definitions
 */
internal object GtPropertyStrVal {

    /**
     * Backing lists shared by every call. Each populate method clears and refills its own list and
     * returns that same instance.
     */
    private val channelSpecPairs = ArrayList<Pair<String, Int>>()
    private val channelSpecBytePairs = ArrayList<Pair<String, Int>>()
    private val propChannelSpecRspPairs = ArrayList<Pair<String, Int>>()
    private val propOperationModeRspPairs = ArrayList<Pair<String, Int>>()
    private val propEmergencyBeaconRspPairs = ArrayList<Pair<String, Int>>()
    private val propLedStateSetRspPairs = ArrayList<Pair<String, Int>>()
    private val propGeoRegionGetRspPairs = ArrayList<Pair<String, Int>>()

    /**
    * Generic channel specification
    * typedef struct PACK
    * {
    * uint32_t  freq_hz;
    * uint8_t  flags;  // bit 0: enable, bit 7 ~ 4 : band index, bit 3 ~ 0: channel index
    * } GT_Channel_Spec;
    */
    fun populateGtChannelSpecT(): List<Pair<String, Int>> {

        channelSpecPairs.clear()
        // freq_hz is one 32-bit entry, 5 bytes in all with flags.
        channelSpecPairs.add(Pair("freq_hz", GtTlvCommon.SIZE_UINT32))
        channelSpecPairs.add(Pair("flags", GtTlvCommon.SIZE_UINT8))
        return channelSpecPairs
    }
    /**
    * typedef struct PACK
    * {
    *  uint8_t  freq_hz_0;
    *  uint8_t  freq_hz_1;
    *  uint8_t  freq_hz_2;
    *  uint8_t  freq_hz_3;
    *  uint8_t  flags;  // bit 0: enable, bit 7 ~ 4 : band index, bit 3 ~ 0: channel index
    * } GT_Channel_Spec_byte;
    */
    fun populateGtChannelSpecByteT(): List<Pair<String, Int>> {

        // Byte-wise form of GT_Channel_Spec, also 5 bytes. freq_hz comes as four single-byte
        // entries, so assembling them is left to the caller.
        channelSpecBytePairs.clear()
        channelSpecBytePairs.add(Pair("freq_hz_0", GtTlvCommon.SIZE_UINT8))
        channelSpecBytePairs.add(Pair("freq_hz_1", GtTlvCommon.SIZE_UINT8))
        channelSpecBytePairs.add(Pair("freq_hz_2", GtTlvCommon.SIZE_UINT8))
        channelSpecBytePairs.add(Pair("freq_hz_3", GtTlvCommon.SIZE_UINT8))
        channelSpecBytePairs.add(Pair("flags", GtTlvCommon.SIZE_UINT8))
        return channelSpecBytePairs
    }

    /**
    * typedef struct PACK
    * {
    *    uint8_t no_channel; // number of channel in this struct
    *    GT_Channel_Spec_byte spec[GT_PROP_CHANNEL_SPEC_SIZE];
    * } GT_Prop_Channel_Spec_Response;
    */
    fun populateGtPropChannleSpecRspT(): List<Pair<String, Int>> {

        propChannelSpecRspPairs.clear()
        // no_channel does not change the layout. spec always takes 5 * 16 = 80 SIZE_UINT8 units.
        propChannelSpecRspPairs.add(Pair("no_channel", GtTlvCommon.SIZE_UINT8))
        // NOT SAFE IF GT_Channel_Spec_byte CONTENT CHANGES!!  POSSIBLE LOSS OF PARSING SYNC!!
        propChannelSpecRspPairs.add(Pair("spec", 5 * GtTlvCommon.SIZE_UINT8 * 16))
        return propChannelSpecRspPairs
    }

    /**
    * typedef struct PACK
    * {
    *    uint8_t mode;
    * } GT_Prop_Operation_Mode_Response;
    */
    fun populateGtPropOperationModeRspT(): List<Pair<String, Int>> {

        propOperationModeRspPairs.clear()
        propOperationModeRspPairs.add(Pair("mode", GtTlvCommon.SIZE_UINT8))
        return propOperationModeRspPairs
    }
    /**
    * typedef struct PACK
    * {
    *    uint8_t state; 
    * } GT_Prop_Emergency_Beacon_Response;
    */
    fun populateGtPropEmergencyBeaconRspT(): List<Pair<String, Int>> {

        propEmergencyBeaconRspPairs.clear()
        propEmergencyBeaconRspPairs.add(Pair("state", GtTlvCommon.SIZE_UINT8))
        return propEmergencyBeaconRspPairs
    }
    /**
    * typedef struct PACK
    * {
    *    uint8_t state; 
    * } GT_Prop_Led_Stat_Set_Response;
    */
    fun populateGtPropLedStateSetRspT(): List<Pair<String, Int>> {

        propLedStateSetRspPairs.clear()
        propLedStateSetRspPairs.add(Pair("state", GtTlvCommon.SIZE_UINT8))
        return propLedStateSetRspPairs
    }
    /**
    * typedef struct PACK
    * {
    *    uint8_t region; 
    * } GT_Prop_Geo_Region_Get_Response;
    */
    fun populateGtPropGeoRegionGetRspT(): List<Pair<String, Int>> {

        propGeoRegionGetRspPairs.clear()
        propGeoRegionGetRspPairs.add(Pair("region", GtTlvCommon.SIZE_UINT8))
        return propGeoRegionGetRspPairs
    }
}// must be singleton
