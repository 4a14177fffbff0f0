/*
 * Builds ordered lists of (field name, byte size) pairs for frame headers and footers: UART,
 * legacy UART without a sequence number, SPI, BLE, and the gt_cmd layer header. Each populate
 * method owns one private list. It clears that list, refills it in wire order and returns the same
 * instance, so repeated calls never pile up duplicate entries. A list a caller already holds is
 * emptied and rebuilt by the next call to the same method.
 */
package com.taldera.sdk

/**
 * Frame field definitions
 */
object GtFrameStrVal {

    /**
     * One backing list per layout; only its own populate method writes to it, and callers receive
     * this object rather than a copy.
     */
    private val frameHeaderUsbPairs = ArrayList<Pair<String, Int>>()
    private val frameFooterUsbPairs = ArrayList<Pair<String, Int>>()
    private val frameHeaderUsbLegacyPairs = ArrayList<Pair<String, Int>>()
    private val frameFooterUsbLegacyPairs = ArrayList<Pair<String, Int>>()
    private val frameHeaderSpiPairs = ArrayList<Pair<String, Int>>()
    private val frameHeaderBlePairs = ArrayList<Pair<String, Int>>()
    private val frameFooterBlePairs = ArrayList<Pair<String, Int>>()
    private val frameHeaderPairs = ArrayList<Pair<String, Int>>()

    /**
    * UART Header
    */
    fun populateGtFrameHeaderUsb(): List<Pair<String, Int>> {

        // Clearing first keeps the list at exactly five entries however many times this runs.
        frameHeaderUsbPairs.clear()
        frameHeaderUsbPairs.add(Pair("binary_marker", GtTlvCommon.SIZE_UINT8))
        // Frame length is split into high then low byte, so a parser walking the list reads the
        // high byte first.
        frameHeaderUsbPairs.add(Pair("length_h", GtTlvCommon.SIZE_UINT8))
        frameHeaderUsbPairs.add(Pair("length_l", GtTlvCommon.SIZE_UINT8))
        frameHeaderUsbPairs.add(Pair("command_id", GtTlvCommon.SIZE_UINT8))
        frameHeaderUsbPairs.add(Pair("seq_num", GtTlvCommon.SIZE_UINT8))
        return frameHeaderUsbPairs
    }

    /**
    * UART Footer
    */
    fun populateGtFrameFooterUsb(): List<Pair<String, Int>> {

        frameFooterUsbPairs.clear()
        frameFooterUsbPairs.add(Pair("crc_h", GtTlvCommon.SIZE_UINT8))
        frameFooterUsbPairs.add(Pair("crc_l", GtTlvCommon.SIZE_UINT8))
        return frameFooterUsbPairs
    }
    /**
    * UART Header, legacy, no sequence field
    */
    fun populateGtFrameHeaderUsbLegacy(): List<Pair<String, Int>> {

        // Same as the UART header minus seq_num, so it is one field shorter and offsets after
        // command_id differ.
        frameHeaderUsbLegacyPairs.clear()
        frameHeaderUsbLegacyPairs.add(Pair("binary_marker", GtTlvCommon.SIZE_UINT8))
        frameHeaderUsbLegacyPairs.add(Pair("length_h", GtTlvCommon.SIZE_UINT8))
        frameHeaderUsbLegacyPairs.add(Pair("length_l", GtTlvCommon.SIZE_UINT8))
        frameHeaderUsbLegacyPairs.add(Pair("command_id", GtTlvCommon.SIZE_UINT8))
        return frameHeaderUsbLegacyPairs
    }

    /**
    * UART Footer, legacy, no encapsulation field
    */
    fun populateGtFrameFooterUsbLegacy(): List<Pair<String, Int>> {

        frameFooterUsbLegacyPairs.clear()
        frameFooterUsbLegacyPairs.add(Pair("crc_h", GtTlvCommon.SIZE_UINT8))
        frameFooterUsbLegacyPairs.add(Pair("crc_l", GtTlvCommon.SIZE_UINT8))
        return frameFooterUsbLegacyPairs
    }

    /**
    * SPI Header
    */
    fun populateGtFrameHeaderSpi(): List<Pair<String, Int>> {

        // SPI header has no binary_marker and begins directly with the length bytes.
        frameHeaderSpiPairs.clear()
        frameHeaderSpiPairs.add(Pair("length_h", GtTlvCommon.SIZE_UINT8))
        frameHeaderSpiPairs.add(Pair("length_l", GtTlvCommon.SIZE_UINT8))
        frameHeaderSpiPairs.add(Pair("command_id", GtTlvCommon.SIZE_UINT8))
        frameHeaderSpiPairs.add(Pair("seq_num", GtTlvCommon.SIZE_UINT8))
        return frameHeaderSpiPairs
    }

    /**
    * BLE Header
    */
    fun populateGtFrameHeaderBle(): List<Pair<String, Int>> {

        frameHeaderBlePairs.clear()
        // BLE frames open with dle then stx; the matching footer closes with dle then etx after
        // the CRC.
        frameHeaderBlePairs.add(Pair("dle", GtTlvCommon.SIZE_UINT8))
        frameHeaderBlePairs.add(Pair("stx", GtTlvCommon.SIZE_UINT8))
        frameHeaderBlePairs.add(Pair("command_id", GtTlvCommon.SIZE_UINT8))
        frameHeaderBlePairs.add(Pair("seq_num", GtTlvCommon.SIZE_UINT8))
        return frameHeaderBlePairs
    }

    /**
    * BLE Footer
    */
    fun populateGtFrameFooterBle(): List<Pair<String, Int>> {

        frameFooterBlePairs.clear()
        frameFooterBlePairs.add(Pair("crc_h", GtTlvCommon.SIZE_UINT8))
        frameFooterBlePairs.add(Pair("crc_l", GtTlvCommon.SIZE_UINT8))
        // These two trail the CRC, so the CRC bytes are not the last bytes of a BLE frame.
        frameFooterBlePairs.add(Pair("dle", GtTlvCommon.SIZE_UINT8))
        frameFooterBlePairs.add(Pair("etx", GtTlvCommon.SIZE_UINT8))
        return frameFooterBlePairs
    }

    /**
    * gt_cmd layer standard header
    */
    fun populateGtFrameHeader(): List<Pair<String, Int>> {

        frameHeaderPairs.clear()
        frameHeaderPairs.add(Pair("type", GtTlvCommon.SIZE_UINT8))
        // Unlike the transport headers, length and cmd_size are single SIZE_UINT16 fields, not h/l
        // byte pairs.
        frameHeaderPairs.add(Pair("length", GtTlvCommon.SIZE_UINT16))
        // The key includes the asterisk, so lookups by name must use "*cmd" exactly.
        frameHeaderPairs.add(Pair("*cmd", GtTlvCommon.SIZE_UINT8))
        frameHeaderPairs.add(Pair("cmd_size", GtTlvCommon.SIZE_UINT16))
        return frameHeaderPairs
    }

}// must be singleton
