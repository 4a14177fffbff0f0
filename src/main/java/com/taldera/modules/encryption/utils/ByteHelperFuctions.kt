package com.taldera.modules.encryption.utils

internal object ByteHelperFuctions {
    fun hexStringToByteArray(string: String): ByteArray {
        val len = string.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(string[i], 16) shl 4) + Character.digit(string[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Bytes to hex string
     *
     * @param byteArray
     * @return hex string
     */
    fun bytesToHexString(byteArray: ByteArray?): String {
        if (byteArray == null) return ""

        val hexChars = CharArray(byteArray.size * 2)
        for (j in byteArray.indices) {
            val v = byteArray[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_DIGITS[v.ushr(4)]
            hexChars[j * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * Check whether two [ByteArray] object contain same data
     *
     * @param arrayA byte array
     * @param arrayB byte array
     * @return [Boolean] true when same otherwise false
     */
    fun containsSameData(arrayA: ByteArray, arrayB: ByteArray): Boolean {
        if (arrayA.size != arrayB.size) {
            return false
        }

        for (i in arrayA.indices) {
            if (arrayA[i] != arrayB[i]) {
                return false
            }
        }

        return true
    }

    /**
     * Split Data to specify size use java library
     *
     * @param data: original Data
     * @param maxDataSize: max data size each chunk
     * @return An array of byteArray
     */
    fun splitDataIntoChunks(data: ByteArray, maxDataSize: Int): Array<ByteArray> {
        val count = Math.ceil(data.size.toDouble() / maxDataSize).toInt()
        var start = 0
        return Array(count) { chunkIndex ->
            if (chunkIndex == count - 1) {
                data.copyOfRange(start, data.size)
            } else {
                data.copyOfRange(start, start + maxDataSize).also {
                    start += maxDataSize
                }
            }
        }
    }

    fun toCharArray(byteArray: ByteArray): CharArray {
        return bytesToHexString(byteArray).toCharArray()
    }
}
