/*
 * Read-only position and timestamp, with mutable rssi, frequency, sender and receiver ids, hop
 * count and call sign.
 */
package com.taldera.modules.core.location

interface Location {

    val latitude: Double

    val longitude: Double

    val altitude: Double

    val timestamp: Long

    var rssi: Int

    var frequency: Int

    var senderGid: Long

    var receiverGid: Long

    var hopCount: Int

    var callSign: String

}
