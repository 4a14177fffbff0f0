package com.taldera.modules.encryption.algorithm

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.modules.encryption.utils.GlobalByteCounter

/**
 * Class used to house IV generation in the Encryption Module
 */
internal object IVGenerator {

    /**
     * Method to concatenate bytes onto IV based counter and extras.
     *
     * @param counter - the byte array representing preCount bytes of the IV.
     * @param extras - the value whose bytes fill the rest of the IV.
     *
     * @return the byteArray representing full IV.
     */
    fun concatenateIV(counter: ByteArray, extras: Long): IVParameter {

        // the IV is 12 bytes long
        val numberOfPostBytes = 12 - counter.size
        if (numberOfPostBytes < 0) throw IllegalArgumentException("Counter size is larger than IV length!")

        val postBytes = ByteUtils.longToByteArray(extras).copyOf(numberOfPostBytes)
        return IVParameter(counter, postBytes)
    }

    /**
     * Method that generates an IV from the global counter and the given extras.
     */
    fun generateIVParameter(extras: Long): IVParameter {
        val preCount = GlobalByteCounter.getCounter(4)!!

        return concatenateIV(preCount, extras)
    }
}
