package com.taldera.base.utilities

import com.taldera.android.sdk.utils.EndianUtils

import java.nio.ByteBuffer
import java.security.SecureRandom

object UniqueIdGenerator {
    private val secureRandom = SecureRandom()

    fun generateUniqueId(): Long {

        // Generate 4 random bytes
        val randomBytes = ByteArray(4)
        secureRandom.nextBytes(randomBytes)

        // Get seconds from epoch with 4 bytes
        val time = (System.currentTimeMillis() / 1000).toInt()

        // Turn current time into a byte array
        val timeBytes = EndianUtils.integerToBigEndianBytes(time)

        // Build ByteBuffer
        val idBytesBuffer = ByteBuffer.allocate(8)

        idBytesBuffer.put(timeBytes)
        idBytesBuffer.put(randomBytes)

        // Return ByteBuffer as Long
        return EndianUtils.bytesToLong(idBytesBuffer.array())
    }
}
