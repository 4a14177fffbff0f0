/*
 * Room entity for one received location report that can also render itself as a CSV row whose
 * columns line up with header().
 */
package com.taldera.base.debug_tools.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Locale

@Entity(tableName = "location_logs")
class LocationLog(
    val receivedTimestamp: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var senderGid: Long = 0
    var sentTimestamp: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Hop count, RSSI and frequency default to -1, and that value appears in the CSV for any field
     * that was never assigned.
     */
    var hopCount: Int = -1
    var rssiValue: Int = -1
    var callSign: String = ""
    var frequency: Int = -1

    /**
     * Formats the log as a CSV row matching [header].
     */
    @Ignore
    override fun toString(): String {
        // Column order must stay aligned with header(). Coordinates use six decimals, so a
        // longitude of -3.25 prints as -3.250000.
        return String.format(
            Locale.US, "%d,%d,%d,%d,%d,%s,%f,%f,%d",
            receivedTimestamp,
            senderGid,
            sentTimestamp,
            hopCount,
            rssiValue,
            callSign,
            latitude,
            longitude,
            frequency
        )
    }


    companion object {
        @Ignore
        @JvmStatic
        fun header(): String {
            return String.format(
                Locale.US, "%s,%s,%s,%s,%s,%s,%s,%s,%s",
                "Received Timestamp",
                "Sender GID",
                "Sent Timestamp",
                "Hop Count",
                "RSSI Value",
                "CallSign",
                "Latitude",
                "Longitude",
                "Update Frequency"
            )
        }
    }
}
