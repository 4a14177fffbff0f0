/*
 * Holds one block of integer fields decoded from bytes by a caller-supplied list of key and
 * byte-count pairs, and renders them as key: value lines.
 */
package com.taldera.android.sdk.logs.ddi

import com.taldera.android.sdk.utils.ByteUtils

class DdiDataHolder(rawData: ByteArray,
                    keysAndByteCount: List<Pair<String, Int>>) {

    private val values: MutableMap<String, Int> =
        ByteUtils.bytesToMap(rawData, keysAndByteCount)

    override fun toString() = StringBuilder().apply {

        for ((key, value) in values) {
            append("$key: $value\n")
        }

    }.toString()
}
