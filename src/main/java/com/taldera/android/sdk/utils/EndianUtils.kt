package com.taldera.android.sdk.utils

import androidx.annotation.IntRange
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * This is a collection of functions that operate on an array of bytes, specifically to convert them
 * to and from big endian values.
 */
object EndianUtils {

    /**
     * Largest unsigned values that fit in one, two and three bytes; integerMinByteCount compares
     * magnitudes against them.
     */
    const val INT_BYTE_LEN = 4
    const val MAX_INT_ONE_BYTE: Int = 0xFF
    const val MAX_INT_TWO_BYTES: Int = 0xFFFF
    const val MAX_INT_THREE_BYTES: Int = 0xFFFFFF

    const val BOOL_BYTE_LEN = 1
    const val SHORT_BYTE_LEN = 2
    const val DOUBLE_BYTE_LEN = 8
    const val LONG_BYTE_LEN = 8

    /**
     * Convert a single byte to an integer value
     * @param theByte the byte to convert
     * @return the integer value of the byte
     */
    fun byteToInteger(theByte: Byte): Int {
        // Integer.SIZE / Byte.SIZE is 4. The three zero high bytes keep the result unsigned: byte
        // -1 (0xFF) gives 255, not -1.
        val buff = ByteBuffer.allocate(java.lang.Integer.SIZE / java.lang.Byte.SIZE)
        buff.put(0x00.toByte())
        buff.put(0x00.toByte())
        buff.put(0x00.toByte())
        buff.put(theByte)
        return bytesToInteger(buff.array())
    }

    /**
     * Get boolean value from a 1-byte size array as big endian.
     *
     * @param bytes the 1-byte array to read
     * @return returns boolean value
     */
    fun bytesToBoolean(bytes: ByteArray?): Boolean {
        // False for null, for any length other than one, and for a zero byte.
        return bytes != null && bytes.size == BOOL_BYTE_LEN && bytes[0].toInt() != 0
    }

    /**
     * Get a double value from an array of bytes.
     *
     * @param bytes the array of bytes to read
     * @return a double
     */
    fun bytesToDouble(bytes: ByteArray): Double {
        val outputStream = ByteArrayOutputStream(DOUBLE_BYTE_LEN)
        try {
            // Left-pads with zero bytes so shorter input becomes the low-order bytes. An empty
            // array gives 0.0; longer input is not trimmed, so only its first eight bytes are
            // read.
            for (i in bytes.size until DOUBLE_BYTE_LEN) {
                outputStream.write(ByteArray(1))
            }
            outputStream.write(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val buffer = ByteBuffer.wrap(outputStream.toByteArray())
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer.double
    }

    /**
     * Get an integer value from an array of bytes.
     *
     * @param bytes the array of bytes to read
     * @return an int
     */
    fun bytesToInteger(bytes: ByteArray): Int {
        val outputStream = ByteArrayOutputStream(INT_BYTE_LEN)
        try {
            // Zero padding means no sign extension: [0x03, 0xE8] gives 1000 and [0xFF] gives 255.
            // Empty input gives 0; past four bytes only the first four are read.
            for (i in bytes.size until INT_BYTE_LEN) {
                outputStream.write(ByteArray(1))
            }
            outputStream.write(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val buffer = ByteBuffer.wrap(outputStream.toByteArray())
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer.int
    }

    /**
     * Get a long value from an array of bytes.
     *
     * @param bytes the array of bytes to read
     * @return a long
     */
    fun bytesToLong(bytes: ByteArray): Long {
        val outputStream = ByteArrayOutputStream(LONG_BYTE_LEN)
        try {
            // Same zero-padding rule as bytesToInteger, to eight bytes.
            for (i in bytes.size until LONG_BYTE_LEN) {
                outputStream.write(ByteArray(1))
            }
            outputStream.write(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val buffer = ByteBuffer.wrap(outputStream.toByteArray())
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer.long
    }

    /**
     * Get a short value from an array of bytes.
     *
     * @param bytes the array of bytes to read
     * @return a short
     */
    fun bytesToShort(bytes: ByteArray): Short {
        val outputStream = ByteArrayOutputStream(SHORT_BYTE_LEN)
        try {
            // Same rule, to two bytes: [0xFF] gives 255, while [0xFF, 0xFF] gives -1.
            for (i in bytes.size until SHORT_BYTE_LEN) {
                outputStream.write(ByteArray(1))
            }
            outputStream.write(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val buffer = ByteBuffer.wrap(outputStream.toByteArray())
        buffer.order(ByteOrder.BIG_ENDIAN)
        return buffer.short
    }

    /**
     * Convert a double into an array of bytes as big endian.
     *
     * @param doubleValue the double to convert
     * @return an array of bytes, big endian
     */
    fun doubleToBigEndianBytes(doubleValue: Double): ByteArray {
        // Always eight bytes, most significant first: 1.0 gives [0x3F, 0xF0, 0, 0, 0, 0, 0, 0].
        return if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer.allocate(DOUBLE_BYTE_LEN).order(ByteOrder.BIG_ENDIAN).putDouble(doubleValue).array()
        } else {
            ByteBuffer.allocate(DOUBLE_BYTE_LEN).putDouble(doubleValue).array()
        }
    }

    /**
     * Determine how many bytes are needed to represent an integer without data truncation.
     *
     * @param integer       the integer to determine number of bytes for
     * @return the byte length of an integer without data truncation
     */
    fun integerMinByteCount(integer: Int): Int {
        // Counts by magnitude and ignores the sign: 255 and -255 give 1, 256 gives 2, 0x1000000
        // gives 4.
        val absInt = Math.abs(integer)
        return when {
            absInt <= MAX_INT_ONE_BYTE -> 1
            absInt <= MAX_INT_TWO_BYTES -> 2
            absInt <= MAX_INT_THREE_BYTES -> 3
            else -> 4
        }
    }

    /**
     * Get the integer bytes, as big endian.
     *
     * @param integer the integer to be converted
     * @return byte array with the integer contents, big endian
     */
    fun integerToBigEndianBytes(integer: Int): ByteArray {
        val nativeOrder = ByteOrder.nativeOrder()
        ByteBuffer.allocate(INT_BYTE_LEN).putInt(integer)
        // Always four bytes, most significant first: 1000 gives [0, 0, 3, -24].
        return if (nativeOrder == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer.allocate(INT_BYTE_LEN).order(ByteOrder.BIG_ENDIAN).putInt(integer).array()
        } else {
            ByteBuffer.allocate(INT_BYTE_LEN).putInt(integer).array()
        }
    }

    /**
     * Convert a long into an array of bytes as big endian.
     *
     * @param longValue the long to convert
     * @return an array of bytes, big endian
     */
    fun longToBigEndianBytes(longValue: Long): ByteArray {
        return if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer.allocate(LONG_BYTE_LEN).order(ByteOrder.BIG_ENDIAN).putLong(longValue).array()
        } else {
            ByteBuffer.allocate(LONG_BYTE_LEN).putLong(longValue).array()
        }
    }

    /**
     * Convert a short into an array of bytes as big endian.
     *
     * @param shortValue the short to convert
     * @return an array of bytes, big endian
     */
    fun shortToBigEndianBytes(shortValue: Short): ByteArray {
        return if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer.allocate(SHORT_BYTE_LEN).order(ByteOrder.BIG_ENDIAN).putShort(shortValue).array()
        } else {
            ByteBuffer.allocate(SHORT_BYTE_LEN).putShort(shortValue).array()
        }
    }

    /**
     * Get the last [byteCount] big endian bytes of an integer.
     * (e.g., integerToBigEndianBytes(1000, 2) -> [3, -24])
     * (valid [byteCount] range is [1..4]; larger values are treated as 4)
     *
     * @param integer the integer to get bytes for
     * @param byteCount the total byte length of the return value array
     * @return the big endian bytes of integer
     */
    fun integerToBigEndianBytes(integer: Int, @IntRange(from = 1, to = INT_BYTE_LEN.toLong()) byteCount: Int): ByteArray {
        // Only the upper bound is clamped. A byteCount of 0 yields an empty array, and a negative
        // one makes copyOfRange throw.
        val outputByteLength = if (byteCount > INT_BYTE_LEN) INT_BYTE_LEN else byteCount
        // Keeps the low-order bytes and drops the rest: 70000 (0x11170) with byteCount 2 gives
        // [0x11, 0x70], which reads back as 4464.
        return integerToBigEndianBytes(integer).copyOfRange(INT_BYTE_LEN - outputByteLength, INT_BYTE_LEN)
    }


    /**
     * Convert a boolean into a byte.
     *
     * @param boolFlag the boolean to convert
     * @return 1 for true, 0 for false
     */
    fun boolToBigEndian(boolFlag: Boolean): Byte {
        // bytesToBoolean reads this back when it is wrapped in a one-byte array.
        return if (boolFlag) 1 else 0
    }
}
