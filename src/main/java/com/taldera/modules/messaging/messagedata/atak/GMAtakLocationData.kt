/*
 * Converts ATAK location data between this Kotlin model and its protobuf message, packing
 * latitude, longitude and an optional altitude as raw doubles in one byte field. from reads the
 * packed bytes with a ByteBuffer and reads the optional fields by field number, falling back to
 * zero, false or null when a field is absent. serialize rebuilds the same byte layout and sets
 * each optional field only when it holds a non-default value. An absent field and its default
 * value therefore read back the same after a round trip.
 */
package com.taldera.modules.messaging.messagedata.atak

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.protobufs.AtakMessage.PBALocationMessageData
import java.nio.ByteBuffer

/** Location data for an ATAK message.
 *  Point data can have either two or three doubles:
 *  lat, lng, optional alt
 */
class GMAtakLocationData(
    val how: Boolean,
    val staleTimeIndex: Int,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val teamIndex: Int,
    val partialUid: Long,
    val isUidLowerCase: Boolean,
    val accuracy: Int?
) : GMSerializable {

    companion object {

        /**
         * Map keys used only inside from, to hold the unpacked point values before they are copied
         * into the constructor.
         */
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_ALTITUDE = "altitude"

        // Point data length in doubles (8 bytes each)
        const val LEN_POINT_DATA_NO_ALTITUDE = 2
        const val LEN_POINT_DATA_HAS_ALTITUDE = 3

        /** From protobuf */
        fun from(protoLocation: PBALocationMessageData) : GMAtakLocationData {
            val descriptor = PBALocationMessageData.getDescriptor()
            // Unpack point data
            val pointData = protoLocation.pointData.toByteArray()
            // Altitude is read only when the bytes are exactly three doubles (24 bytes); any other
            // size is read as latitude and longitude only, e.g. 20 bytes reads two doubles and
            // ignores the last 4.
            val hasAlt = pointData.size == LEN_POINT_DATA_HAS_ALTITUDE * 8

            // ByteBuffer reads big-endian by default, matching the writes in serialize; fewer than
            // 16 bytes throws BufferUnderflowException on the second read.
            val buffer = ByteBuffer.wrap(pointData)
            val pointDataMap = mapOf<String, Double>(KEY_LATITUDE to buffer.double,
                KEY_LONGITUDE to buffer.double).toMutableMap()
            if (hasAlt) {
                pointDataMap[KEY_ALTITUDE] = buffer.double
            }

            // OPTIONAL FIELDS ====
            val how = if (protoLocation.hasField(descriptor.findFieldByNumber(1))) protoLocation.how else false

            val staleTimeIndex = protoLocation.scaleTimeIndex

            // Pull expected values out of point data, with no nulls
            val latitude = pointDataMap[KEY_LATITUDE] ?: 0.0
            val longitude = pointDataMap[KEY_LONGITUDE] ?: 0.0
            // Altitude falls back to 0.0 when the point data held only two doubles.
            val altitude = pointDataMap[KEY_ALTITUDE] ?: 0.0

            val teamIndex = if (protoLocation.hasField(descriptor.findFieldByNumber(4))) protoLocation.teamIndex else 0

            val partialUid = if (protoLocation.hasField(descriptor.findFieldByNumber(5))) protoLocation.partialUid else 0L

            val uidLowerCase = if (protoLocation.hasField(descriptor.findFieldByNumber(6))) protoLocation.isUidLowerCase else false

            // accuracy stays null rather than zero when field 7 is absent, so serialize can tell
            // it apart from an explicit value.
            val accuracy = if (protoLocation.hasField(descriptor.findFieldByNumber(7))) protoLocation.locationAccuracy else null

            return GMAtakLocationData(
                how = how,
                staleTimeIndex = staleTimeIndex,
                latitude = latitude,
                longitude = longitude,
                altitude = altitude,
                teamIndex = teamIndex,
                partialUid = partialUid,
                isUidLowerCase = uidLowerCase,
                accuracy = accuracy
            )
        }
    }

    override fun serialize(): ByteString {
        val builder = PBALocationMessageData
            .newBuilder()
            .setTeamIndex(teamIndex)

        // If no altitude, we have length 2 doubles,
        // Otherwise length 3 doubles
        val hasAlt = altitude > 0
        // Altitude is packed only when strictly positive, so 0.0 or a negative altitude gives 16
        // bytes, e.g. an altitude of -5.0 is dropped and reads back as 0.0.
        val numFields = if (hasAlt) LEN_POINT_DATA_HAS_ALTITUDE else LEN_POINT_DATA_NO_ALTITUDE
        val buffer = ByteBuffer.allocate(numFields * 8)
        buffer.putDouble(latitude)
        buffer.putDouble(longitude)
        if (hasAlt) {
            buffer.putDouble(altitude)
        }
        // Buffer now contains our location data
        val array = buffer.array()

        // Pack in our required data
        builder.pointData = ByteString.copyFrom(array)

        // OPTIONAL ========
        if (staleTimeIndex > 0) builder.scaleTimeIndex = staleTimeIndex

        // Each optional field here is set only when non-default (positive, true or non-null), so
        // zero, false or negative values stay unset and from restores its own defaults, e.g. a
        // negative partialUid reads back as 0.
        if (how) builder.how = how

        if (teamIndex > 0) builder.teamIndex = teamIndex

        if (partialUid > 0) builder.partialUid = partialUid

        if (isUidLowerCase) builder.isUidLowerCase = isUidLowerCase

        if (accuracy != null) builder.locationAccuracy = accuracy

        return builder.build().toByteString()
    }
}
