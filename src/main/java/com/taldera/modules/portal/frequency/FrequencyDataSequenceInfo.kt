/*
 * Tracks a sequence of frequency data parts: an id, the total sequence count, the current sequence
 * number and a total frequency count. One constructor starts a new sequence at number 0 with a
 * random id. The other rebuilds one from text fields in the order serialize writes them.
 */
package com.taldera.modules.portal.frequency

import android.annotation.SuppressLint
import java.util.Random

class FrequencyDataSequenceInfo {
    val id: String?
    val totalSequenceCount: Int
    var currentSequenceNumber: Int = 0
        private set
    val totalFrequencyCount: Int

    /**
     * The id is three characters, each drawn from the 36 digits and lowercase letters, such as
     * k3z.
     */
    constructor(totalSequenceCount: Int, totalFrequencyCount: Int) : super() {
        val generator = Random()
        val stringBuilder = StringBuilder()
        for (i in 0..2) {
            val randomCharInRange =
                "0123456789abcdefghijklmnopqrstuvwxyz"[generator.nextInt(36)]
            stringBuilder.append(randomCharInRange)
        }

        this.id = stringBuilder.toString()
        this.totalSequenceCount = totalSequenceCount
        this.totalFrequencyCount = totalFrequencyCount
    }

    /**
     * Needs at least four fields. A non-integer count throws NumberFormatException from parseInt.
     */
    constructor(sequenceInfoParts: Array<String>) {
        this.id = sequenceInfoParts[0]
        this.totalSequenceCount = Integer.parseInt(sequenceInfoParts[INDEX_TOTAL_SEQUENCES])
        this.currentSequenceNumber = Integer.parseInt(sequenceInfoParts[INDEX_CURRENT_SEQUENCE_NUMBER])
        this.totalFrequencyCount = Integer.parseInt(sequenceInfoParts[INDEX_FREQUENCY_SET_COUNT])
    }

    fun incrementCurrentSequenceNumber() {
        this.currentSequenceNumber += 1
    }

    @SuppressLint("DefaultLocale")
    fun serialize(): ByteArray {
        // The output is tab-separated text, so k3z, 4, 1 and 12 come out joined by tabs.
        return String.format(
            "%s\t%d\t%d\t%d",
                this.id,
                this.totalSequenceCount,
                this.currentSequenceNumber,
                this.totalFrequencyCount
        )
            .toByteArray()
    }

    companion object {
        private const val INDEX_TOTAL_SEQUENCES = 1
        private const val INDEX_CURRENT_SEQUENCE_NUMBER = 2
        private const val INDEX_FREQUENCY_SET_COUNT = 3
    }
}
