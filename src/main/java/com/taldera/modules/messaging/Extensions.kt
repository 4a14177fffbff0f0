/*
 * Sorts message types into key exchange or needing encryption, and packs coordinate lists to and
 * from ByteStrings as consecutive little-endian latitude and longitude double pairs that toData
 * writes and toCoordinates reads back.
 */
package com.taldera.modules.messaging

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import java.nio.ByteBuffer
import java.nio.ByteOrder

const val DOUBLE_BYTE_LEN = 8

fun GMMessageType.isKeyExchange() =
        this == GMMessageType.PUBLIC_KEY_REQUEST
                || this == GMMessageType.PUBLIC_KEY_RESPONSE
                || this == GMMessageType.BROADCAST_QR

fun GMMessageType.needEncrypted() = !this.isKeyExchange()

fun ByteString.toCoordinates(): List<GMCoordinate> {
    val list = mutableListOf<GMCoordinate>()
    val buffer = ByteBuffer.wrap(toByteArray())
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    while (buffer.hasRemaining()) {
        // Each coordinate takes 16 bytes, so a trailing fragment shorter than that makes this read
        // throw BufferUnderflowException.
        val lat = buffer.double
        val long = buffer.double
        list.add(GMCoordinate(lat, long))
    }
    return list
}

fun List<GMCoordinate>.toData(): ByteString {
    // Two coordinates give 2 * 2 * 8 = 32 bytes.
    val buffer = ByteBuffer.allocate(size * 2 * DOUBLE_BYTE_LEN)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    for (c in this) {
        buffer.putDouble(c.latitude)
        buffer.putDouble(c.longitude)
    }
    return ByteString.copyFrom(buffer.array())
}
