/*
 * Holds an IV split into a counter part and an extras part; by default the full IV is their
 * concatenation. Equality, hashing and toString use array contents rather than references.
 */
package com.taldera.modules.encryption.algorithm

/**
 * Class used to hold parts of the IV
 */
data class IVParameter(val counter: ByteArray, val extras: ByteArray, val IV: ByteArray = counter + extras) {
    override fun toString(): String = "IVParameter(counter=${counter.contentToString()}, extras=${extras.contentToString()}, IV=${IV.contentToString()})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IVParameter

        if (!counter.contentEquals(other.counter)) return false
        if (!extras.contentEquals(other.extras)) return false
        // IV is compared as well, because a caller may pass an IV that is not counter + extras.
        if (!IV.contentEquals(other.IV)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = counter.contentHashCode()
        result = 31 * result + extras.contentHashCode()
        result = 31 * result + IV.contentHashCode()
        return result
    }
}
