package com.taldera.android.sdk.utils

import com.taldera.android.sdk.extensions.toUInt
import com.taldera.android.sdk.logs.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.ceil

object ByteUtils {

    /**
     * Converts bytes to an unsigned number
     */
    fun toUnsigned(signedByte: Byte): UByte {
        // For example, -1 gives 255 and 127 stays 127.
        return if (signedByte < 0) (signedByte + 256).toUByte() else signedByte.toUByte()
    }

    /**
     * Hexadecimal digits used to convert bytes to a hex string
     */
    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    fun bytesToHexString(bytes: ByteArray?): String {
        // A null array gives an empty string. Otherwise the output is uppercase with two digits
        // per byte and no separators, e.g. [0x0A, 0xFF] gives "0AFF".
        if (bytes == null) return ""

        val hexChars = CharArray(bytes.size * 2)

        for (i in bytes.indices) {
            // Masking drops sign extension, so a negative byte still gives nibbles 0 to 15 instead
            // of an out-of-range index.
            val v = bytes[i].toInt() and 0xff

            hexChars[i * 2] = HEX_DIGITS[v ushr 4]
            hexChars[i * 2 + 1] = HEX_DIGITS[v and 0x0f]
        }
        return String(hexChars)
    }

    /**
     * To decode the bytes from the device
     */
    internal fun <T> bytesToMap(data: ByteArray, values: List<Pair<T, Int>>): MutableMap<T, Int> {
        // LinkedHashMap keeps the keys in the order of values. Fields past the end of data are
        // left out, and reads are big-endian, as ByteBuffer is by default.
        val map = LinkedHashMap<T, Int>()
        val byteBuffer = ByteBuffer.wrap(data)

        for (i in values.indices) {
            if (!byteBuffer.hasRemaining()) {
                break
            }
            // A width of 2 reads a signed short and 4 a signed int. Any other width reads one
            // signed byte. A 2- or 4-byte field with fewer bytes left throws
            // BufferUnderflowException.
            map[values[i].first] = when (values[i].second) {
                2 -> byteBuffer.short.toInt()
                4 -> byteBuffer.int
                else -> byteBuffer.get().toInt()
            }
        }
        return map
    }

    /**
     * To compare two arrays of bytes
     */
    fun containsSameData(arrayA: ByteArray, arrayB: ByteArray): Boolean {
        if (arrayA.size != arrayB.size)
            return false

        arrayA.indices.forEach {
            if (arrayA[it] != arrayB[it])
                return false
        }

        return true
    }

    /**
     * To convert an hexa string into bytes array
     */
    fun hexStringToByteArray(string: String): ByteArray {
        val len = string.length
        val data = ByteArray(len / 2)
        for (i in 0 until len step 2) {
            // Expects an even-length hex string as checked by isStringHexString. An odd length
            // fails on string[i + 1], and a non-hex character makes Character.digit return -1.
            data[i / 2] = ((Character.digit(string[i], 16) shl 4) + Character.digit(string[i + 1], 16)).toByte()
        }
        return data
    }

    /**
     * To know if a string is an hexa string
     */
    fun isStringHexString(string: String): Boolean {
        // An empty string passes this check and returns true.
        if (string.length % 2 != 0)
            return false

        for (char in string.toCharArray()) {
            if ('0'.code > char.code || '9'.code < char.code)
                if ('a'.code > char.code || 'f'.code < char.code)
                    if ('A'.code > char.code || 'F'.code < char.code)
                        return false
        }
        return true
    }

    /**
     * To transform a long into an array of little endian bytes.
     */
    fun longToByteArray(long: Long): ByteArray {
        // For example, 1L gives 01 00 00 00 00 00 00 00.
        val byteBuffer = ByteBuffer.allocate(8)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.putLong(long)
        return byteBuffer.array()
    }

    /**
     * Safe copy of an array of bytes
     */
    fun safeCopyOfRange(original: ByteArray, start: Int, end: Int): ByteArray {
        // Any range copyOfRange rejects, such as start greater than end or a negative start, is
        // logged and gives an empty array instead of throwing.
        if (start < original.size && end <= original.size) {
            return try {
                original.copyOfRange(start, end)
            } catch (e: Exception) {
                Logger.w(e)
                byteArrayOf()
            }
        }

        return byteArrayOf()
    }

    /**
     * Safe copy of [length] bytes of an array of bytes, starting at [startIndex]
     */
    fun safeSubData(original: ByteArray, startIndex: Int, length: Int): ByteArray {
        return if (original.size >= startIndex + length) safeCopyOfRange(original, startIndex, startIndex + length) else byteArrayOf()
    }

    /**
     * To convert a Short into its little endian byte array
     */
    fun shortToLittleEndianBytes(shortValue: Short) = ByteBuffer.allocate(Short.SIZE_BYTES)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(shortValue)
            .array()

    /**
     * Split an array of byte into smaller chunks
     */
    fun splitDataIntoChunks(data: ByteArray, maxDataSize: Int): Array<ByteArray> {
        // One chunk per maxDataSize bytes, rounded up, with the last chunk holding the remainder.
        // For example, 10 bytes with max 4 give chunks of 4, 4 and 2, and empty data gives no
        // chunks.
        val result = Array(ceil(data.size / maxDataSize.toDouble()).toInt()) { ByteArray(maxDataSize) }
        var dataIdx = 0
        for (i in result.indices) {
            if (i == result.size - 1)
                result[i] = data.copyOfRange(dataIdx, data.size)
            else {
                result[i] = data.copyOfRange(dataIdx, dataIdx + maxDataSize)
                dataIdx += maxDataSize
            }
        }
        return result
    }

    fun toUnsignedList(bytes: ByteArray): List<Int> {
        val ints = ArrayList<Int>(bytes.size)
        bytes.forEach {
            ints.add(it.toUInt())
        }
        return ints
    }

    /**
     * To know if a bit is enabled
     */
    fun hasActiveBit(byteToCheck: Int, bitPosition: Int): Boolean {
        // Position 0 is the least significant bit, e.g. hasActiveBit(0b0100, 2) is true.
        val result = (byteToCheck shr bitPosition) and 0x01
        return result != 0
    }
}
