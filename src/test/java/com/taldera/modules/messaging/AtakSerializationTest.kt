/*
 * Builds one sample payload for every GMAtakMessageType and checks each round trip by bytes, not
 * by object equality. After reading, the header and payload are encoded again and compared with
 * the encoding of the originals, and the read pair is serialized once more and must equal the
 * first wire bytes. One more check runs hasEncryptionParameters on a message whose header has its
 * nullable fields null.
 */
package com.taldera.modules.messaging

import com.taldera.modules.messaging.enums.atak.GMAtakMessageType
import com.taldera.modules.messaging.enums.atak.GMMonitoredType
import com.taldera.modules.messaging.enums.atak.GMTriggerType
import com.taldera.modules.messaging.enums.common.GMBandwidthType
import com.taldera.modules.messaging.enums.common.GMPowerType
import com.taldera.modules.messaging.messagedata.GMHeaderData.EncryptionParameters
import com.taldera.modules.messaging.messagedata.GMHeaderData.GMAtakHeader
import com.taldera.modules.messaging.messagedata.atak.GMAtakLocationData
import com.taldera.modules.messaging.messagedata.atak.GMChatData
import com.taldera.modules.messaging.messagedata.atak.GMCotMessageData
import com.taldera.modules.messaging.messagedata.atak.GMDrawingShapeData
import com.taldera.modules.messaging.messagedata.atak.GMRingsData
import com.taldera.modules.messaging.messagedata.atak.GMRouteData
import com.taldera.modules.messaging.messagedata.atak.GMUidData
import com.taldera.modules.messaging.messagedata.atak.cot.CotData
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMEquipment
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPatientsByPrecedence
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPatientsByType
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPatientsNationality
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMPickupSite
import com.taldera.modules.messaging.messagedata.atak.cot.casevac.GMTerrain
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine1
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine2
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine3
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine5
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine6
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine7
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine8
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMLine9
import com.taldera.modules.messaging.messagedata.atak.cot.nineline.GMNineLineWeapon
import com.taldera.modules.messaging.messagedata.atak.location.GMGeofence
import com.taldera.modules.messaging.messagedata.atak.location.GMRoutePoint
import com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData
import com.taldera.modules.messaging.messagedata.pro.GMFrequencyData
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The messaging SDK's ATAK wire format: each ATAK message type, with a full header, written by GMBaseMessage and read
 * back by GMDeserializer(ATAK) through the protobuf classes, unchanged.
 */
class AtakSerializationTest {

    @Test
    fun everyAtakMessageTypeSurvivesTheRoundTrip() {
        // One GMUidData is reused in the header and in the chat, CASEVAC and nine-line payloads,
        // so nested uid fields are encoded in several message types.
        val uid = GMUidData(1, 77L, "ANDROID-a1b2")
        // Shared by the drawing-shape and rings payloads.
        val fence = GMGeofence(GMTriggerType.EXIT, GMMonitoredType.HOSTILE, true, 5, 100, 900)
        // Every CASEVAC field is set, sub-objects included, so a field lost by the encoder or
        // decoder changes the re-encoded bytes.
        val casevac = CotData.GMCasevac(uid, "Casevac 1", "151.82", GMPatientsByPrecedence(1, 2, 3, 4, 5),
            GMEquipment(2, true, "hoist"), GMPatientsByType(1, 2), "no enemy", GMPickupSite(3, "smoke"),
            GMPatientsNationality(1, 2, 3, 4, 5, 6), GMTerrain(true, "N", true, false, true, "mud"), "hurry")
        // The nine-line payload mixes numeric, boolean, string and nested uid fields across its
        // weapon list and GMLine objects.
        val nineLine = CotData.GMNineLine("a-h-G", "target", 12.5,
            listOf(GMNineLineWeapon(4, "bombs", "GBU-12", "laser", "100m", "200m", 2, 1.5)),
            GMLine1(1), GMLine2(270.0, 3), GMLine3(1200.0), GMLine5(2, "trucks"), GMLine6(4),
            GMLine7(1, true, "laser", 1688, "none", uid), GMLine8(true, uid), GMLine9(1, 2, true, 10, 20, 300.0, 45.0, "north"))
        // INDIVIDUAL_CHAT carries a uid while ALL_CHAT passes null, so an optional field is tried
        // both present and absent.
        val messages = mapOf(
            GMAtakMessageType.INDIVIDUAL_CHAT to GMChatData(byteArrayOf(1, 2, 3), 7, "moving out", 99L, true, uid),
            GMAtakMessageType.ALL_CHAT to GMChatData(byteArrayOf(4), 8, "all clear", 0L, false, null),
            GMAtakMessageType.LOCATION_POINT to GMAtakLocationData(true, 3, 45.52, -122.68, 30.5, 2, 55L, true, 8),
            GMAtakMessageType.POINT to GMCotMessageData("h-g-i-g-o", 45.5, -122.6, 12.0, CotData.GMMapPoint("a-f-G", 4)),
            GMAtakMessageType.CASEVAC to GMCotMessageData("h-e", 45.6, -122.7, 0.0, casevac),
            GMAtakMessageType.NINE_LINE to GMCotMessageData("m-g", 45.7, -122.8, 5.0, nineLine),
            GMAtakMessageType.DRAWING_SHAPE to GMDrawingShapeData("zone", listOf(GMCoordinate(1.0, 2.0), GMCoordinate(3.0, 4.0)).toData().toByteArray(),
                1, 2, 0x33FF0000, 0x7F00FF00, 3, true, fence),
            GMAtakMessageType.ROUTE to GMRouteData("route 1", 1, 0, 2, 1, 0x7FFF00FF,
                listOf(GMRoutePoint(45.1, -122.1, "CP1"), GMRoutePoint(45.2, -122.2, "CP2"))),
            GMAtakMessageType.RINGS to GMRingsData("rings", GMCoordinate(45.3, -122.3), 250.0, 3, 1, 0x11223344, 0x55667788, fence),
            GMAtakMessageType.BROADCAST_QR_DATA to GMBroadcastQrData("key".toByteArray(), byteArrayOf(9, 9), byteArrayOf(1), byteArrayOf(2, 2), byteArrayOf(3, 3, 3)),
            GMAtakMessageType.FREQUENCY_DATA to GMFrequencyData("slot", GMFrequencyData.GMFrequency("id-1", "Team A", "HAWK",
                GMPowerType.TWO_WATT, GMBandwidthType.BW_7_28KHZ, true, listOf(151820 to true, 151880 to false))))
        // Completeness guard: a type added to GMAtakMessageType without a sample here fails this
        // set comparison before any round trip runs.
        assertEquals(GMAtakMessageType.values().toSet(), messages.keys)

        // Each message gets its own header whose messageType is that entry's key, since the
        // decoded header is checked against it.
        messages.forEach { (type, data) ->
            val header = GMAtakHeader(1700000000123L, 5550001111L, "ANDROID-me", uid, "HAWK", 2, type,
                EncryptionParameters("key-uuid", byteArrayOf(7, 7, 7)))
            val wire = GMBaseMessage(header, data).serialize()

            val (readHeader, readData) = GMDeserializer(GMDeserializer.AppType.ATAK).deserialize(wire) { it }

            // A cast used as a check: it throws ClassCastException if ATAK mode yields another
            // header class, and lets messageType be read below.
            readHeader as GMAtakHeader
            assertEquals(type, readHeader.messageType)
            // Headers are compared through their protobuf encodings; the type name as message
            // labels which entry failed.
            assertArrayEquals(type.name, header.toProtocolBuffer().toByteArray(), readHeader.toProtocolBuffer().toByteArray())
            assertEquals(type.name, data.javaClass, readData.javaClass)
            assertArrayEquals(type.name, data.serialize().toByteArray(), readData.serialize().toByteArray())
            // Serializing the decoded pair again must reproduce the original wire bytes exactly,
            // so decoding then encoding loses nothing.
            assertArrayEquals(type.name, wire, GMBaseMessage(readHeader, readData).serialize())
        }
        // Encryption parameters are reported even when the header's nullable fields are all null.
        assertTrue(GMDeserializer(GMDeserializer.AppType.ATAK).hasEncryptionParameters(
            GMBaseMessage(GMAtakHeader(1L, 2L, null, null, null, 0, GMAtakMessageType.ALL_CHAT,
                EncryptionParameters("key-uuid", byteArrayOf(1))), GMChatData(byteArrayOf(1), 1, "x", 0L, false, null)).serialize()))
    }
}
