/*
 * Holds the five byte-array fields of a broadcast key for QR sharing, and overrides toString and
 * hashCode so they read array contents rather than array identity.
 */
package com.taldera.modules.encryption.algorithm

/**
 * Holds the fields of a broadcast key that is shared via QR code.
 */
data class BroadcastQRData(
        val keyName: ByteArray,
        val keyUUID: ByteArray,
        val salt: ByteArray,
        val IV: ByteArray,
        val keyData: ByteArray
) {

    /**
     * Hands the whole object to BroadcastKeySharing.convertToRawKey, which defines the raw layout.
     */
    fun convertToRawQRData() = BroadcastKeySharing.convertToRawKey(this)

    override fun toString() = "BroadcastQRData(keyName=${keyName.contentToString()}, keyUUID=${keyUUID.contentToString()}, salt=${salt.contentToString()}, IV=${IV.contentToString()}, keyData=${keyData.contentToString()})"

    override fun hashCode(): Int {
        // Folds the content hash of each array in declaration order, multiplying by 31 between
        // steps.
        var result = keyName.contentHashCode()
        result = 31 * result + keyUUID.contentHashCode()
        result = 31 * result + salt.contentHashCode()
        result = 31 * result + IV.contentHashCode()
        result = 31 * result + keyData.contentHashCode()
        return result
    }
}
