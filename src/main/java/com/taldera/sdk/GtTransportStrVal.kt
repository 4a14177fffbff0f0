/*
 * Keeps six named field layouts as lists of name and integer pairs, each filled on demand by its
 * own populate method. Every populate method clears its list before refilling it, so repeated
 * calls leave the same entries and never duplicate them. Each method returns the shared list
 * itself rather than a copy, so a caller holding the result sees any later repopulation. The lists
 * are also public mutable fields, so any caller can read them before population, when they are
 * empty, or replace them outright.
 */
package com.taldera.sdk

object GtTransportStrVal {
    @JvmField
    var broadcastHeader = mutableListOf<Pair<String, Int>>()

    @JvmField
    var messageMetaData = mutableListOf<Pair<String, Int>>()

    @JvmField
    var transportCommonHeader = mutableListOf<Pair<String, Int>>()

    @JvmField
    var transportHeaderUnpack = mutableListOf<Pair<String, Int>>()

    @JvmField
    var uniMultiHeader = mutableListOf<Pair<String, Int>>()

    @JvmField
    var uniMultiSpecificHeader = mutableListOf<Pair<String, Int>>()

    /**
     * Holds a single "common" entry of 10, which equals the sum of the ten entries of 1 built by
     * populateTransportCommonHeader.
     */
    fun populateBroadcastHeader(): List<Pair<String, Int>> {
        broadcastHeader.clear()
        broadcastHeader.add(Pair("common", 10))
        return broadcastHeader
    }

    fun populateMessageMetaData(): List<Pair<String, Int>> {
        messageMetaData.clear()
        messageMetaData.add(Pair("message_type", 4))
        messageMetaData.add(Pair("destination", 2))
        messageMetaData.add(Pair("is_periodic", 1))
        messageMetaData.add(Pair("priority", 4))
        return messageMetaData
    }

    /**
     * Ten entries of 1 each, totalling 10; insertion order fixes their sequence in the list.
     */
    fun populateTransportCommonHeader(): List<Pair<String, Int>> {
        transportCommonHeader.clear()
        transportCommonHeader.add(Pair("version_type_prio", 1))
        transportCommonHeader.add(Pair("segment0", 1))
        transportCommonHeader.add(Pair("segment1", 1))
        transportCommonHeader.add(Pair("msg_id0", 1))
        transportCommonHeader.add(Pair("msg_id1", 1))
        transportCommonHeader.add(Pair("reserved0", 1))
        transportCommonHeader.add(Pair("app_id0", 1))
        transportCommonHeader.add(Pair("app_id1", 1))
        transportCommonHeader.add(Pair("origin0", 1))
        transportCommonHeader.add(Pair("origin1", 1))
        return transportCommonHeader
    }

    /**
     * Fourteen entries whose integers sum to 25 (1+4+4+1+1+2+1+1+1+1+2+2+2+2), listed in the order
     * a reader walks them.
     */
    fun populateTransportheaderUnpack(): List<Pair<String, Int>> {
        transportHeaderUnpack.clear()
        transportHeaderUnpack.add(Pair("version", 1))
        transportHeaderUnpack.add(Pair("message_type", 4))
        transportHeaderUnpack.add(Pair("message_prio", 4))
        transportHeaderUnpack.add(Pair("segment_is_last_packet", 1))
        transportHeaderUnpack.add(Pair("segment_repetition_counter", 1))
        transportHeaderUnpack.add(Pair("segment_sequence_number", 2))
        transportHeaderUnpack.add(Pair("message_is_ack", 1))
        transportHeaderUnpack.add(Pair("message_requires_ack", 1))
        transportHeaderUnpack.add(Pair("message_is_periodic", 1))
        transportHeaderUnpack.add(Pair("message_tl_originated", 1))
        transportHeaderUnpack.add(Pair("message_id", 2))
        transportHeaderUnpack.add(Pair("app_id", 2))
        transportHeaderUnpack.add(Pair("origin_gid_short", 2))
        transportHeaderUnpack.add(Pair("destination_gid_short", 2))
        return transportHeaderUnpack
    }

    /**
     * The "unimulti" entry of 2 equals the two 1s from populateUniMultiSpecificHeader, and
     * "common" matches the 10 above.
     */
    fun populateUniMultiHeader(): List<Pair<String, Int>> {
        uniMultiHeader.clear()
        uniMultiHeader.add(Pair("common", 10))
        uniMultiHeader.add(Pair("unimulti", 2))
        return uniMultiHeader
    }

    fun populateUniMultiSpecificHeader(): List<Pair<String, Int>> {
        uniMultiSpecificHeader.clear()
        uniMultiSpecificHeader.add(Pair("destination0", 1))
        uniMultiSpecificHeader.add(Pair("destination1", 1))
        return uniMultiSpecificHeader
    }
}
