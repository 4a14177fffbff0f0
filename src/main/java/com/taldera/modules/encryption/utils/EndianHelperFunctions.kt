package com.taldera.modules.encryption.utils

import androidx.annotation.IntRange
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

object EndianHelperFunctions {
    const val INT_BYTE_LEN = 4
    const val SHORT_BYTE_LEN = 2
    const val LONG_BYTE_LEN = 8

    /**
     * Converts an integer to a byte array will big endian
     *
     * @param integer The integer value in native endianness
     * @return A byte array in big endian format
     */
    fun integerToBigEndianBytes(integer: Int): ByteArray {
        ByteBuffer.allocate(INT_BYTE_LEN).putInt(integer)
        return if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            val b = ByteBuffer.allocate(INT_BYTE_LEN)
            b.order(ByteOrder.BIG_ENDIAN).putInt(integer)
            b.array()
        } else {
            val b = ByteBuffer.allocate(Integer.SIZE / 8)
            b.putInt(0, integer)
            b.array()
        }
    }

    /**
     * The same as integerToBigEndianBytes but takes count of byte size to convert
     *
     * @param integer The integer value in native endianness
     * @param byteCount The total number of bytes. If this value is bigger than
     * INT_BYTE_LEN the conversion will fall back to INT_BYTE_LEN.
     * @return A byte array in big endian format
     */
    fun integerToBigEndianBytes(integer: Int, @IntRange(from = 1, to = INT_BYTE_LEN.toLong())byteCount: Int): ByteArray {
        val byteNum = if (byteCount > INT_BYTE_LEN) INT_BYTE_LEN else byteCount
        val bytes = integerToBigEndianBytes(integer)

        return Arrays.copyOfRange(bytes, bytes.size - byteNum, bytes.size)
    }

    /**
     * Converts a long to a byte array will big endian
     *
     * @param longValue The long value in native endianness
     * @return A byte array in big endian format
     */
    fun longToBigEndianBytes(longValue: Long): ByteArray {
        return if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            val b = ByteBuffer.allocate(LONG_BYTE_LEN)
            b.order(ByteOrder.BIG_ENDIAN).putLong(longValue)
            b.array()
        } else {
            val b = ByteBuffer.allocate(java.lang.Long.SIZE / 8)
            b.putLong(longValue)
            b.array()
        }
    }

    /**
     * Converts a short to a byte array will big endian
     *
     * @param shortValue The short value in native endianness
     * @return A byte array in big endian format
     */
    fun shortToBigEndianBytes(shortValue: Short): ByteArray {
        return if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            val b = ByteBuffer.allocate(SHORT_BYTE_LEN)
            b.order(ByteOrder.BIG_ENDIAN).putShort(shortValue)
            b.array()
        } else {
            val b = ByteBuffer.allocate(java.lang.Short.SIZE / 8)
            b.putShort(shortValue)
            b.array()
        }
    }
}
