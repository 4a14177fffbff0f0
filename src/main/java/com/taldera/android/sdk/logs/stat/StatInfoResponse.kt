/*
 * Decodes a stat payload into named integer counters using the getStatInfoValues layout.
 */
package com.taldera.android.sdk.logs.stat

import com.taldera.android.sdk.utils.ByteUtils
import java.nio.BufferUnderflowException

class StatInfoResponse(rawData: ByteArray) {

    /**
     * A BufferUnderflowException during decoding yields an empty map instead of propagating, so
     * toString then prints only a newline.
     */
    val statInfo: MutableMap<String, Int> = try {
        ByteUtils.bytesToMap(rawData, getStatInfoValues())
    } catch (e: BufferUnderflowException) {
        mutableMapOf()
    }

    override fun toString() = StringBuilder().apply {
        append("\n")

        for ((key, value) in statInfo) {
            append("$key: $value\n")
        }
    }.toString()
}
